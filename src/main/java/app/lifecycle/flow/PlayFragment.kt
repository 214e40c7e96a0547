/*
 * The series player hosted by PlayActivity: a vertical ViewPager2 with one page per episode, a
 * loading view and an error bar. It asks EllatiaCacheViewModel.loadEllatia for the series (cache
 * first, then the server); PlayFragmentCollector renders those states and, on the first success,
 * sets up the player, the pager and the other collectors and opens the last watched episode. The
 * fragment keeps the unlock bookkeeping the collectors share: episodes whose unlock is in flight,
 * the episode waiting for a top-up, and the top-up sheet, and it turns the sheet's unlock choice
 * into an unlock with coins.
 */
package app.lifecycle.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import app.account.AccountViewModel
import app.animation.LoadingDialog
import app.coin.CoinRewardDialogFragment
import app.home.EllatiaCacheViewModel
import app.home.unlockEpisode as requestUnlock
import app.player.EllatiaPlaybackManager
import app.player.IntHolder
import app.unlock.UnlockPolicy
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.ui.play.PlayActivity
import consent.EllatiaBinding
import kotlinx.coroutines.launch

class PlayFragment : Fragment() {

    lateinit var binding: EllatiaBinding

    /** The series being played: PlayActivity's currentEllatia, updated in place by the loads. */
    lateinit var ellatia: Ellatia

    val playViewModel: EllatiaCacheViewModel by viewModels()

    /** Shared with the activity, so coin balance changes reach the other screens. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val walletViewModel: Lazy<AccountViewModel> = ViewModelLazy(
        AccountViewModel::class,
        ActivityViewModelSource(this, 0) as () -> ViewModelStore,
        ActivityViewModelSource(this, 2) as () -> ViewModelProvider.Factory,
        ActivityViewModelSource(this, 1) as () -> CreationExtras,
    )

    @JvmField var loadingDialog: LoadingDialog? = null
    @JvmField var topUpSheet: CoinRewardDialogFragment? = null

    /** The episode that waits for coins; it is unlocked once a top-up succeeds. */
    @JvmField var pendingEpisodeIndex: Int? = null

    /** Episode indexes whose unlock request is in flight, so a second request is not sent. */
    @JvmField val unlockingEpisodes: MutableSet<Int> = HashSet()

    @JvmField var isPlaybackPaused = false
    @JvmField var isAutoPlay = false
    @JvmField var isPlayerInitialized = false
    /** The navigation bar's bottom inset (PlayActivity draws behind the bars), kept above by the pages' controls. */
    @JvmField var bottomPadding = 0

    /** Swipes counted towards the next interstitial (see SwipeAdTask). */
    @JvmField val episodeListeners = IntHolder()

    fun getViewModel(): EllatiaCacheViewModel = playViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EllatiaBinding.inflate(inflater, container)
        ellatia = (requireActivity() as PlayActivity).currentEllatia
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext(), 0)
        // The error bar retries the load.
        binding.actionBar.root.setOnClickListener { playViewModel.loadEllatia(ellatia) }
        // Records the navigation bar's bottom inset for the pages, also those already made, and
        // returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            bottomPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (binding.viewPager.adapter as? EpisodeAdapter)?.bottomPadding = bottomPadding
            insets
        }
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStartedCollector(this@PlayFragment) }
        viewLifecycleOwner.lifecycleScope.launch { UnlockPolicy.unlockedEvents.collect { onUnlockChosen() } }
        playViewModel.loadEllatia(ellatia)
    }

    override fun onResume() {
        super.onResume()
        if (isPlayerInitialized) EllatiaPlaybackManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (isPlayerInitialized) EllatiaPlaybackManager.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter recycles every page, which releases its controls and their
        // event collector, so none of them outlives the screen.
        binding.viewPager.adapter = null
        loadingDialog?.dismiss()
        loadingDialog = null
        isPlayerInitialized = false
    }

    /** Moves the pager to the last watched episode and seeks to where it was left. */
    fun applyStartingEpisode(position: Int, progress: Long) {
        val count = ellatia.episodes.size
        if (count == 0) return
        val start = position.coerceIn(0, count - 1)
        binding.viewPager.setCurrentItem(start, false)
        EllatiaPlaybackManager.setEllatiaEpisode(ellatia, start)
        if (progress > 0) EllatiaPlaybackManager.seekTo(progress)
    }

    /**
     * Asks the server to unlock an episode with coins; the result comes back through
     * playViewModel.unlockResultFlow to PlayFragmentCollector.handleUnlockResult.
     */
    fun unlockEpisode(episodeIndex: Int) {
        if (!unlockingEpisodes.add(episodeIndex)) return
        // In the featured series each episode belongs to its own series.
        val ellatiaId = if (ellatia.id == "featured") {
            ellatia.episodes.firstOrNull { it.index == episodeIndex }?.ellatiaId ?: ellatia.id
        } else ellatia.id
        lifecycleScope.launch { requestUnlock(playViewModel, ellatiaId, episodeIndex) }
    }

    /**
     * The top-up sheet's unlock choice ("Ask me each time" or "Auto-unlock next episodes", which
     * signal it on UnlockPolicy.unlockedEvents) for the episode the sheet is open for: the server is
     * asked to unlock it with its coins and the sheet closes; short of coins, the answer opens the
     * sheet again. Nothing is asked while VIP is active (every episode is open then).
     */
    fun onUnlockChosen() {
        val index = pendingEpisodeIndex ?: return
        if (UnlockPolicy.isVip() || topUpSheet?.isAdded != true) return
        pendingEpisodeIndex = null
        unlockEpisode(index)
        topUpSheet?.close()
    }

    /** Opens the top-up sheet for a locked episode; enough coins then unlock it (AutoUnlockObserver). */
    fun showTopUpSheet(requiredCoin: Int, episodeIndex: Int) {
        pendingEpisodeIndex = episodeIndex
        if (topUpSheet?.isAdded == true) return
        val sheet = CoinRewardDialogFragment(requiredCoin, null, AutoUnlockObserver(this, requiredCoin), 2)
        topUpSheet = sheet
        sheet.show(childFragmentManager, "TopUpBottomSheet")
    }
}
