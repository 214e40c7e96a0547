/*
 * Routes values from several flows into one PlayFragment. A single collector branches on the
 * integer type it was built with and casts each emitted value to the expected kind: player
 * actions, unlock results, coin purchase states, purchase results, a resume flag, player UI
 * sessions, or the page load state. The load-state branch does one-time player setup on the first
 * success: it wires the pager and launches the other collectors, so those flows are only collected
 * after setup. State is shared through fields on the fragment (pending episode, unlocking set,
 * pause and auto-play flags) and through the EllatiaPlaybackManager singleton.
 */
package app.lifecycle.flow

import app.player.ChangeQuality
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import app.player.EpisodeIndexEvent
import app.player.EpisodeSelectedEvent
import app.player.NoneEvent
import app.player.PlayerAction
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.EllatiaFavoriteEvent
import app.player.RequestUnlockPrompt
import app.coin.PurchaseResult
import app.home.UnlockState
import app.navigation.PagerCallback
import app.account.AccountViewModel
import app.account.emitPurchaseResult
import qa.AppSettings
import app.session.PlayerSession
import app.session.UiHidden
import app.session.UiNone
import app.session.UiShown
import app.state.EmptyState
import app.state.Error
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import com.bumptech.glide.d_2
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.PurchaseCoinResponse
import com.fenvaro.ellatia.ui.play.PlayActivity
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The type picks the branch of emit: 0 player actions, 1 unlock states, 2 coin purchase load
 * states, 3 purchase results, 4 resume booleans, 5 player sessions, and anything else the page
 * load state. Each branch casts without checking, so pairing a type with the wrong flow throws
 * ClassCastException.
 */
class PlayFragmentCollector(val fragment: PlayFragment, val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.type) {
            0 -> {
                // Actions are passed on to the pager, the playback manager or the play view model.
                // NoneEvent and any unlisted action are ignored.
                when (val event = value as PlayerAction) {
                    is EpisodeSelectedEvent -> {
                        // Jumps to the page without a smooth scroll, then tells the manager which
                        // episode of which ellatia is now current.
                        fragment.binding.viewPager.setCurrentItem(event.position, false)
                        EllatiaPlaybackManager.setEllatiaEpisode(event.ellatia, event.position)
                    }

                    is ChangeSubtitle -> EllatiaPlaybackManager.controller?.selectSubtitleTrack(event.subtitle?.lang_code)
                    NoneEvent -> Unit
                    is ChangeQuality -> EllatiaPlaybackManager.selectVideoTrack(event.quality.id)
                    is ChangeSpeed -> EllatiaPlaybackManager.setPlaybackSpeed(event.speed)
                    is EpisodeIndexEvent -> fragment.playViewModel.unlockEpisode(event.ellatia, event.episodeIndex, event.price)
                    is EllatiaFavoriteEvent -> {
                        fragment.playViewModel.addToMyList(event.ellatia)
                    }
                    is RequestUnlockPrompt -> {
                        // If the position is out of range, getOrNull gives null and no sheet is
                        // shown. Otherwise the episode's unlock price (0 when it is null) and its
                        // index go to the top-up sheet.
                        val ep = event.ellatia.episodes.getOrNull(event.position)
                        if (ep != null) fragment.showTopUpSheet(event.ellatia.episodes.getOrNull(event.position)?.unlockPriceCoin ?: 0, ep.index)
                    }
                    else -> Unit
                }
            }
            // Unlock states are handled in handleUnlockResult below.
            1 -> handleUnlockResult(value as LoadState)
            2 -> {
                when (val state = value as LoadState) {
                    is EmptyState -> Unit
                    is LoadingState -> fragment.loadingDialog?.show()
                    is SuccessState<*> -> {
                        fragment.loadingDialog?.hide()
                        // The data is cast to PurchaseCoinResponse. On success, the episode
                        // remembered before the top-up is unlocked and the pending index is
                        // cleared, so a later success cannot unlock it again. With no pending
                        // index, only the dialog is hidden.
                        if ((state.data as PurchaseCoinResponse).success) {
                            fragment.pendingEpisodeIndex?.let { index ->
                                fragment.unlockEpisode(index)
                                fragment.pendingEpisodeIndex = null
                                fragment.topUpSheet?.dismiss()
                            }
                        }
                    }
                    is Error -> fragment.loadingDialog?.hide()
                }
            }
            3 -> {
                val purchaseResponse = value as PurchaseResult
                // The account balance is set from the purchase's totalCoin first. The view model
                // is then notified in its own scope, not in this collector's coroutine.
                AccountViewModel.updateCoins(purchaseResponse.purchaseCoinResponse.totalCoin)
                val viewModel = fragment.walletViewModel.value
                viewModel.viewModelScope.launch { viewModel.emitPurchaseResult(purchaseResponse.purchaseCoinResponse) }
            }
            4 -> {
                // Only true resumes: it re-enables auto-play, starts playback and closes the
                // top-up sheet. False is ignored.
                if (value as Boolean) {
                    EllatiaPlaybackManager.autoPlay = true
                    EllatiaPlaybackManager.play()
                    fragment.topUpSheet?.dismiss()
                }
            }
            5 -> {
                // UiNone marks playback as paused. UiShown clears that mark, and if an unlock
                // finished while paused (isAutoPlay set in handleUnlockResult), it starts playback
                // once and resets the flag.
                when (value as PlayerSession) {
                    UiNone -> fragment.isPlaybackPaused = true
                    is UiShown -> {
                        fragment.isPlaybackPaused = false
                        if (fragment.isAutoPlay) {
                            fragment.isAutoPlay = false
                            EllatiaPlaybackManager.play()
                        }
                    }
                    UiHidden -> Unit
                }
            }
            else -> {
                // Empty and Loading show the same loading view over the pager. Success hides it.
                // Error hides the pager and shows the action bar with a message.
                when (value as LoadState) {
                    is EmptyState -> {
                        fragment.binding.actionBar.root.visibility = View.GONE
                        fragment.binding.viewPager.visibility = View.VISIBLE
                        fragment.binding.loadingView.root.visibility = View.VISIBLE
                        fragment.binding.loadingView.animationView.playAnimation()
                    }

                    is LoadingState -> {
                        fragment.binding.actionBar.root.visibility = View.GONE
                        fragment.binding.viewPager.visibility = View.VISIBLE
                        fragment.binding.loadingView.root.visibility = View.VISIBLE
                        fragment.binding.loadingView.animationView.playAnimation()
                    }

                    is SuccessState<*> -> {
                        // Setup runs only on the first success; later successes only reset the
                        // visibility below.
                        if (!fragment.isPlayerInitialized) {
                            val isFromFeatured =
                                (fragment.activity as? PlayActivity)?.let { it.intent.getBooleanExtra("from_featured", false) } == true
                            if (isFromFeatured) {
                                EllatiaPlaybackManager.reinitialize(fragment.requireContext())
                            } else {
                                EllatiaPlaybackManager.createController(fragment.requireContext())
                            }

                            // The saved speed and quality are applied before the ellatia is handed
                            // over.
                            EllatiaPlaybackManager.setPlaybackSpeed(AppSettings.getSpeed())
                            EllatiaPlaybackManager.selectVideoTrack(AppSettings.getQuality())

                            EllatiaPlaybackManager.setEllatia(fragment.ellatia)

                            // The stored last episode index becomes a pager position by
                            // subtracting 1: a stored 3 gives position 2, and a stored 0 gives -1.
                            val startPosition = fragment.ellatia.userEllatia.lastEpisodeIndex - 1
                            val startProgress = fragment.ellatia.userEllatia.lastEpisodeProgress

                            android.util.Log.d("resumeTrace", "[PF←setup] id=${fragment.ellatia.id} lastEpIdx=${fragment.ellatia.userEllatia.lastEpisodeIndex} position=$startPosition progress=$startProgress")

                            EllatiaPlaybackManager.bindViewPager(fragment.binding.viewPager, fragment.ellatia)
                            val episodeAdapter = EpisodeAdapter(fragment.ellatia).apply { bottomPadding = fragment.bottomPadding }
                            fragment.binding.viewPager.apply {
                                orientation = ViewPager2.ORIENTATION_VERTICAL
                                // ViewPager2 keeps three pages on each side of the current one
                                // bound while swiping.
                                offscreenPageLimit = 3
                                adapter = episodeAdapter
                                registerOnPageChangeCallback(PagerCallback(fragment))
                            }

                            // Each launcher runs in the view lifecycle scope, so its collection is
                            // cancelled with the view. They start only after the adapter and page
                            // callback are in place.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = UnlockStateCollectLauncher(fragment))
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = CoinPurchaseStateCollectLauncher(fragment))
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = CoinPurchaseResultCollectLauncher(fragment))
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlaybackResumeCollectLauncher(fragment))
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerUiStateCollectLauncher(fragment))
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = EllatiaChangesCollectLauncher(fragment))

                            // Restore the last watched episode once the pager has been laid out
                            fragment.binding.viewPager.post { fragment.applyStartingEpisode(startPosition, startProgress) }

                            // Set after everything above, so a repeated success skips setup.
                            fragment.isPlayerInitialized = true
                        }
                        fragment.binding.actionBar.root.visibility = View.GONE
                        fragment.binding.actionBar.messageText.text = fragment.getString(R.string.play)
                        fragment.binding.viewPager.visibility = View.VISIBLE
                        fragment.binding.loadingView.root.visibility = View.GONE
                        fragment.binding.loadingView.animationView.cancelAnimation()
                    }
                    is Error -> {
                        fragment.binding.actionBar.root.visibility = View.VISIBLE
                        fragment.binding.viewPager.visibility = View.GONE
                        fragment.binding.actionBar.messageText.text = fragment.getString(R.string.app_name)
                        fragment.binding.loadingView.root.visibility = View.GONE
                        fragment.binding.loadingView.animationView.cancelAnimation()
                    }
                }

            }
        }
    }
    /**
     * Loading pauses playback and turns off auto-play. Success either opens the top-up sheet when
     * coins fell short, or merges the unlocked episodes and resumes. Error drops all in-flight
     * unlocks. Every outcome except Loading ends by resetting unlockState to EmptyState, which
     * this method ignores.
     */
    suspend fun handleUnlockResult(state:LoadState){
        when(state){
            is LoadingState -> {
                EllatiaPlaybackManager.autoPlay = false
                EllatiaPlaybackManager.pause()
            }
            is SuccessState<*> -> {
                val unlockState=state.data as UnlockState
                val sidx=unlockState.episodeIndex
                val unlockResult=unlockState.result
                // The episode stops being in flight whether or not there were enough coins.
                fragment.unlockingEpisodes.remove(sidx)
                if(!unlockResult.enoughCoin){
                    unlockResult.requiredCoin
                    EllatiaPlaybackManager.autoPlay = false
                    EllatiaPlaybackManager.pause()
                    // Playback is paused before the sheet asks for the required coins for this
                    // episode.
                    fragment.showTopUpSheet(unlockResult.requiredCoin, sidx)
                    fragment.playViewModel.unlockResult.value = EmptyState
                    return
                }else{
                    EllatiaPlaybackManager.autoPlay=true
                    d_2.e("coo_event1")
                    // Builds a new list from the current unlocked set, then adds each episode the
                    // result reports and the requested index, each only once. For example, [1,2]
                    // with result [2,3] for episode 3 gives [1,2,3].
                    val oldUnlocked=ArrayList(fragment.ellatia.userEllatia.unlockedEpisodes)
                    val newUnlocked= ArrayList<Int>(oldUnlocked)
                    unlockResult.unlockedEpisodes.forEach { if(!newUnlocked.contains(it))newUnlocked.add(it) }
                    if(!newUnlocked.contains(sidx)) newUnlocked.add(sidx)
                    fragment.ellatia.userEllatia.setUnlockedEpisodesChecked(newUnlocked,"[PF] succ",sidx)
                    // sameRef feeds only the trace log.
                    val same=fragment.ellatia===EllatiaPlaybackManager.currentEllatia
                    Log.d("unlockTrace","[PF] succ ep=$sidx sameRef=$same sz:${oldUnlocked.size}->${newUnlocked.size}")
                    // Observers are told the ellatia changed only after its user data was updated.
                    suspendCoroutineUninterceptedOrReturn<Unit> { c -> EllatiaEvents.emitPlayletsChanged(listOf(fragment.ellatia), c) }
                    val featuredId="featured"
                    // Home categories are synced when the screen was opened from the featured list
                    // or this is the featured ellatia. For the featured ellatia, each distinct
                    // ellatiaId among its episodes is synced with the same user data.
                    if((fragment.activity as? PlayActivity)?.intent?.getBooleanExtra("from_featured",false)==true || fragment.ellatia.id==featuredId){
                        if(fragment.ellatia.id==featuredId){
                            fragment.ellatia.episodes.mapNotNull { it.ellatiaId }.distinct().forEach {
                                fragment.playViewModel.syncHomeCategories(it,fragment.ellatia.userEllatia)
                            }
                        }else{
                            fragment.playViewModel.syncHomeCategories(fragment.ellatia.id,fragment.ellatia.userEllatia)
                        }
                    }
                    // The balance comes from the result's totalCoin, not from subtracting locally.
                    AccountViewModel.updateCoins(unlockResult.totalCoin)
                    // Resumes only when the page now showing holds an unlocked episode. If the
                    // player UI is paused, the start is deferred through isAutoPlay until the next
                    // UiShown.
                    if (newUnlocked.contains(fragment.ellatia.episodes[fragment.binding.viewPager.currentItem].index)) {
                        if (fragment.isPlaybackPaused) fragment.isAutoPlay = true
                        else EllatiaPlaybackManager.play()
                    }
                    Toast.makeText(fragment.context, fragment.getString(R.string.unlocked_success),Toast.LENGTH_SHORT).show()
                    fragment.playViewModel.unlockResult.value = EmptyState
                }
            }
            is Error -> {
                // Clears every in-flight unlock, not just one episode.
                fragment.unlockingEpisodes.clear()
                EllatiaPlaybackManager.autoPlay = false
                EllatiaPlaybackManager.pause()
                Toast.makeText(fragment.requireContext(), state.message, Toast.LENGTH_SHORT).show()
                fragment.playViewModel.unlockResult.value = EmptyState
            }
            is EmptyState ->Unit
        }
    }
}
