/*
 * Routes values from many different flows to the screens and view models that observe them,
 * through one collector class. Its integer kind picks a branch of emit, and its owner is cast to
 * the object that branch updates. Each branch casts the emitted value to the type it expects and
 * applies it to that owner: a language list selection, loading dialog state, recent, my-list,
 * history and favorite lists, VIP gating in a quality dialog, settings labels, offer cards and
 * purchase state. The collector keeps no state besides kind and owner. The file-level suppression
 * lets it import the kotlinx internal NULL marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import app.account.AccountViewModel
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import billing.PurchaseSource
import billing.PurchaseState
import billing.PurchaseViewModel
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.toLightweightCopy
import app.detail2.EpisodeSettingsDialog
import app.player.ui.HistoryFragment
import app.home.EllatiaCacheViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch
import l0.O_2
import l0.Z_2
import app.library.CollectionViewModel as LibraryViewModel
import app.loading.LoadingDialogFragment
import app.state.ErrorState
import app.state.EmptyState as IdleState
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessState
import app.locale.LanguageNames
import app.player.ChangeQuality
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import app.player.DismissEvent
import app.player.NotifyFavoriteChanged as EpisodeFavoriteChanged
import app.player.NoneEvent
import app.player.NotifyHistoryRemoved
import app.player.NotifyUserLastPlay
import app.player.NotifyUserEllatiaChanged
import app.player.PlayerAction
import app.player.EllatiaControlView
import app.animation.LoadingDialog
import app.quality.ui.QualityDialog
import app.reward.RewardsViewModel
import app.cache.SessionCache
import app.ellatia.dialog.FeaturedInfoDialog
import app.ellatia.dialog.PlayerSettingsDialog
import app.locale.LanguageNames as LanguageNamesHolder
import vip.SelectionHolder
import app.worker.OfferViewHolder
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.EmptyState
import app.cache.flow.OfferViewState

/**
 * Flow collector shared by several owners: [kind] selects the handler and [owner] is the object it updates.
 */
class EventCollector(
  private val kind: Int,
  private val owner: Any,
) : FlowCollector<Any?> {
  /**
   * Both casts in each branch are unchecked against each other, so building a collector with a
   * kind whose owner type differs throws ClassCastException on the first emission rather than at
   * construction.
   */
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(event: Any?) {
    when (kind) {
      // Moves the single-choice highlight in the language list to the emitted id and redraws only
      // the old and new rows instead of the whole list.
      FC_EVENTS -> { val targetId = event as String
        val adapter = (owner as LanguageFragment).adapter
        val previousIndex = adapter.currentList.indexOfFirst { it.id == adapter.selectedId }
        val newIndex = adapter.currentList.indexOfFirst { it.id == targetId }
        adapter.selectedId = targetId
        // indexOfFirst gives -1 when no row matches, for example on the first selection or for an
        // id not in the list, so that row is skipped.
        if (previousIndex >= 0) adapter.notifyItemChanged(previousIndex)
        if (newIndex >= 0) adapter.notifyItemChanged(newIndex)
      }
      // A null emission is sent as the NULL marker, so the producer's non-null channel still
      // carries it as its own element.
      FC_UPDATES -> { (owner as ProducerScope<Any>).send(event ?: NULL) }
      // Each loading emission reuses the same LoadingDialog, creating it only the first time it is
      // needed.
      FC_UI -> { when (event as LoadState) {
        is IdleState -> {}
        is LoadingState -> {
          val dialog = owner as LoadingDialogFragment
          if (dialog.loadingDialog == null) {
            val context = dialog.requireContext()
            dialog.loadingDialog = LoadingDialog(context, 6)
          }
          dialog.loadingDialog?.show()
        }
        is SuccessState<*> -> {
          val dialog = owner as LoadingDialogFragment
          dialog.loadingDialog?.dismiss()
          // Pops back only when the fragment neither stays open nor has a next step, unless
          // closeOnSuccess forces it: keepOpen=false and hasNextStep=false pops, keepOpen=true
          // pops only when closeOnSuccess is true.
          val shouldNavigate = (!dialog.keepOpen && !dialog.hasNextStep) || dialog.closeOnSuccess
          if (shouldNavigate) {
            dialog.parentFragmentManager.popBackStack()
          }
          // Success and error both end the flow, so both clear SessionCache after hiding the
          // dialog.
          SessionCache.resetSession()
        }
        is ErrorState -> {
          val dialog = owner as LoadingDialogFragment
          dialog.loadingDialog?.dismiss()
          SessionCache.resetSession()
        }
      } }
      FC_ACTIONS -> { val event = event as PlayerAction
        val users = (owner as AccountViewModel).recentPlaylets
        when (event) {
          is NotifyHistoryRemoved -> {
            val removedIds = event.ids
            val updated = users.value.filter { it.id !in removedIds }
            users.value = updated
          }
          is NotifyUserLastPlay -> {
            // Puts the played ellatia first as a lightweight copy and removes its old copy, so ids
            // stay unique: [A,B,C] after playing B becomes [B,A,C], and playing D gives [D,A,B,C].
            val picked = event.ellatia.toLightweightCopy()
            val current = users.value.toMutableList()
            val existingIndex = current.indexOfFirst { it.id == picked.id }
            if (existingIndex >= 0) {
              current.removeAt(existingIndex)
              current.add(0, picked)
            } else {
              current.add(0, picked)
            }
            users.value = current
          }
          else -> {}
        }
      }
      // Pushes the VIP flag into the quality adapter and redraws every row, since any row may
      // change its locked state.
      FC_UNNAMED -> { val isVip = event as Boolean
        val dialog = owner as QualityDialog
        val adapter = dialog.qualityAdapter
        adapter.isVip = isVip
        adapter.notifyDataSetChanged()
        val pendingSource = dialog.selectedSource
        // A quality picked before VIP was active is applied once VIP turns true. selectedSource is
        // cleared first, so a later true emission does not apply it again.
        if (isVip && pendingSource != null) {
          dialog.selectedSource = null
          dialog.selectionHelper?.release()
          dialog.selectQuality(pendingSource)
        }
      }
      FC_COUNT -> { val viewModel = owner as RewardsViewModel
        // The emitted value is ignored. The reset runs in a new coroutine in the view model's
        // scope, so emit returns before it finishes.
        viewModel.viewModelScope.launch {
          viewModel.resetCheckInState()
        }
      }
      // Whatever list arrives is handed to the fragment as is; its element type is not checked
      // here.
      FC_ITEMS -> { val list = event as List<*>
        (owner as HistoryFragment).renderHistory(list)
      }
      FC_TAGS -> { when (val event = event as PlayerAction) {
        is NotifyUserEllatiaChanged -> {
          val viewModel = owner as EllatiaCacheViewModel
          val playlets = event.playlets as List<Ellatia>
          for (ellatia in playlets) {
            // Ordinary playlets sync their own id. The entry with id "featured" has no catalog
            // entry of its own, so its user state is applied to each distinct source ellatia of
            // its episodes.
            if (ellatia.id != "featured") {
              viewModel.syncHomeCategories(ellatia.id, ellatia.userEllatia)
            } else {
              // the featured entry bundles episodes of other playlets; sync each of them
              val realEllatiaIds = ellatia.episodes.mapNotNull { it.ellatiaId }.distinct()
              val unlocked = ellatia.userEllatia.unlockedEpisodes
              Log.d("unlockTrace", "[VM] notify Featured realIds=$realEllatiaIds unlocked=$unlocked")
              for (inner in realEllatiaIds) {
                viewModel.syncHomeCategories(inner, ellatia.userEllatia)
              }
            }
          }
        }
        is NotifyUserLastPlay -> {
          val userEllatia = event.ellatia
          val id = userEllatia.id
          val epIdx = userEllatia.userEllatia.lastEpisodeIndex
          val progress = userEllatia.userEllatia.lastEpisodeProgress
          val thread = Thread.currentThread().name
          val isFromFeatured = event.isFromFeatured
          Log.d("resumeTrace", "[VM←event] id=$id epIdx=$epIdx progress=$progress isFromFeatured=$isFromFeatured thread=$thread")
          // Last-play events raised from the featured context are not synced to the home cache;
          // only normal playback updates it.
          if (!isFromFeatured) {
            val viewModel = owner as EllatiaCacheViewModel
            viewModel.syncHomeCategories(userEllatia.id, userEllatia.userEllatia)
            Log.d("resumeTrace", "[VM←event] syncHomeUserEllatia done")
          } else {
            Log.d("resumeTrace", "[VM←event] skipped (isFromFeatured)")
          }
        }
        else -> {}
      } }
      FC_DETAILS -> { when (val event = event as OfferViewState) {
        // No offer yet shows the progress bar, and an activated VIP shows the activated panel.
        EmptyState -> {
          val holder = owner as SelectionHolder
          holder.show(holder.divProgressbar)
        }
        is ActivatedState -> {
          val holder = owner as SelectionHolder
          holder.show(holder.divActivated)
        }
        is CountdownState -> {
          val holder = owner as SelectionHolder
          val context = holder.container.context
          val title = event.title(context)
          // A missing title hides the end-time label. The countdown runs only when both title and
          // end time exist, otherwise it is reset to 0 and hidden: a title with a null endTime
          // shows the label but no countdown.
          if (title != null) {
            holder.label.text = title
            holder.endTime.visibility = View.VISIBLE
          } else {
            holder.endTime.visibility = View.GONE
          }
          val endTime = event.endTime
          if (title == null || endTime == null) {
            holder.countdown.setEndTime(0L)
            holder.countdown.visibility = View.GONE
          } else {
            holder.countdown.setEndTime(endTime)
            holder.countdown.visibility = View.VISIBLE
          }
          // bind offers to the existing holders pairwise; extra holders or offers are left as they are
          holder.offerHolders.zip(event.offers) { vh, offer ->
            vh.offer = offer
            vh.title.text = "VIP ${offer.title(vh.context)}"
            vh.price.text = offer.price()
            vh.subtitle.text = offer.subtitle(vh.context)
            vh.badge.visibility = if (offer.isHighlighted()) View.VISIBLE else View.GONE
            // The subtitle is hidden when absent and also on the highlighted offer, whose badge
            // takes its place.
            vh.subtitle.visibility = if (offer.subtitle(vh.context) == null || offer.isHighlighted()) View.GONE else View.VISIBLE
            val extra = offer.extra()
            if (extra != null) {
              vh.extra.text = extra
              vh.extra.visibility = View.VISIBLE
            } else {
              vh.extra.visibility = View.GONE
            }
            // Both branches set the background and all four text colors, so a holder that was
            // highlighted before does not keep the old style.
            if (offer.isHighlighted()) {
              vh.background.setBackgroundResource(2131231308)
              OfferViewHolder.setTextColor(vh.title, 2131099848)
              OfferViewHolder.setTextColor(vh.price, 2131099848)
              OfferViewHolder.setTextColor(vh.subtitle, 2131099850)
              OfferViewHolder.setTextColor(vh.tvDes, 2131099850)
            } else {
              vh.background.setBackgroundResource(2131231307)
              OfferViewHolder.setTextColor(vh.title, 2131099846)
              OfferViewHolder.setTextColor(vh.price, 2131099846)
              OfferViewHolder.setTextColor(vh.subtitle, 2131099851)
              OfferViewHolder.setTextColor(vh.tvDes, 2131099851)
            }
          }
          // The offer container is shown only after every paired holder has been filled in.
          holder.show(holder.container)
        }
      } }
      // Mirrors the player's current subtitle, quality and speed in the settings dialog labels;
      // speed 1.5 becomes "1.5x".
      FC_CONTENT -> { when (val event = event as PlayerAction) {
        is NoneEvent -> {}
        is ChangeSubtitle -> {
          val subtitle = event.subtitle
          val view = owner as PlayerSettingsDialog
          view.binding.tvSubtitle.text = LanguageNames.displayName(subtitle.lang_code)
        }
        DismissEvent -> {}
        is ChangeQuality -> {
          val quality = event.quality
          val view = owner as PlayerSettingsDialog
          view.binding.tvQuality.text = quality.ladder
        }
        is ChangeSpeed -> {
          val speed = event.speed
          val view = owner as PlayerSettingsDialog
          view.binding.tvSpeed.text = "${speed}x"
        }
        else -> {}
      } }
      // This dialog only reacts to dismissal; the other actions are ignored.
      FC_FLOWS -> { when (event as PlayerAction) {
        is NoneEvent -> {}
        is ChangeSubtitle -> {}
        DismissEvent -> {
          (owner as FeaturedInfoDialog).dismiss()
        }
        else -> {}
      } }
      // Same label updates as the player settings branch, for the episode settings dialog, with
      // names taken from LanguageNamesHolder.
      FC_METHODS -> { when (val event = event as PlayerAction) {
        is ChangeSubtitle -> {
          val subtitle = event.subtitle
          val dialog = owner as EpisodeSettingsDialog
          dialog.binding.tvSubtitle.text = LanguageNamesHolder.displayName(subtitle.lang_code)
        }
        is ChangeQuality -> {
          val quality = event.quality
          val dialog = owner as EpisodeSettingsDialog
          dialog.binding.tvQuality.text = quality.ladder
        }
        is ChangeSpeed -> {
          val speed = event.speed
          val dialog = owner as EpisodeSettingsDialog
          dialog.binding.tvSpeed.text = "${speed}x"
        }
        else -> {}
      } }
      FC_READS -> { val owner = owner as O_2
        if (owner.h.e() !is Z_2) {
          owner.e(true)
        }
      }
      // A changed ellatia matches this view if its id equals the shown ellatia or the source
      // ellatia of the episode at the current position. The first match in the event wins.
      FC_EVENT -> { when (val event = event as PlayerAction) {
        is NotifyUserEllatiaChanged -> {
          val controlView = owner as EllatiaControlView
          val ellatia = controlView.ellatia
          val mappedEpisode = ellatia.episodes.getOrNull(controlView.position)
          val targetEllatiaId = mappedEpisode?.ellatiaId ?: ellatia.id
          var updatedEllatia: Ellatia? = null
          for (item in event.playlets as List<Ellatia>) {
            if (item.id == ellatia.id || item.id == targetEllatiaId) {
              updatedEllatia = item
              break
            }
          }
          // Returning here ends emit, which is fine because nothing in emit follows this branch.
          val changed = updatedEllatia ?: return
          val resolvedUserEllatia = changed.userEllatia
          val resolvedEllatiaId = changed.id
          val resolvedIsInMyList = resolvedUserEllatia.isInMyList
          val beforeIsInMyList = ellatia.userEllatia.isInMyList
          val logThread = Thread.currentThread().name
          val isFeaturedContext = controlView.isFeatured
          Log.d("myList", "[event] NotifyUserEllatiaChanged isFeatured=$isFeaturedContext pos=${controlView.position} eventEllatiaId=$resolvedEllatiaId eventIsInMyList=$resolvedIsInMyList before=$beforeIsInMyList thread=$logThread")
          val currentEpisode = ellatia.episodes.getOrNull(controlView.position)
          val currentEpisodeEllatiaId = currentEpisode?.ellatiaId ?: ellatia.id
          // Finds the same episode in the changed ellatia by index, accepting an empty ellatiaId
          // or the current episode's source id, so a featured episode is not matched to another
          // ellatia's episode with the same index.
          val changedEpisode = currentEpisode?.let { current ->
            changed.episodes.firstOrNull {
              it.index == current.index && (it.ellatiaId.isEmpty() || it.ellatiaId == currentEpisodeEllatiaId)
            }
          }
          val beforeState = ellatia.userEllatia.isInMyList
          // A featured view keeps its own combined user state instead of one source ellatia's, so
          // only a normal view takes the new userEllatia.
          if (!controlView.isFeatured) {
            ellatia.userEllatia = resolvedUserEllatia
          }
          Log.d("myList", "[applyUpdatedState] isFeatured=$isFeaturedContext pos=${controlView.position} before=$beforeState after=${ellatia.userEllatia.isInMyList} updatedIsInMyList=$resolvedIsInMyList thread=${Thread.currentThread().name}")
          // Favorite flag and time are copied field by field into the episode object already
          // shown, so the views refreshed below read the new values.
          if (currentEpisode != null && changedEpisode != null) {
            currentEpisode.isFavorite = changedEpisode.isFavorite
            currentEpisode.favoriteTime = changedEpisode.favoriteTime
          }
          controlView.updateMyListIcon()
          controlView.updateFavoriteIcon()
        }
        else -> {}
      } }
      // Stores the new purchase state, runs a refresh that was waiting for it exactly once, then
      // loads offers for the state's SKUs on every emission.
      FC_EVENT2 -> { val state = event as PurchaseState
        val vm = owner as PurchaseViewModel
        vm.purchaseState = state
        if (vm.pendingRefresh) {
          vm.pendingRefresh = false
          vm.refresh()
        }
        vm.loadOffers(state.config.skus, PurchaseSource.GENERAL)
      }
      else -> { val event = event as PlayerAction
        val libraryViewModel = owner as LibraryViewModel
        when (event) {
          is NotifyUserEllatiaChanged -> {
            val updated = event.playlets as List<Ellatia>
            val updatedMap = updated.associateBy { it.id }
            val currentState = libraryViewModel.myListState.value
            // Current [A,B,C] with updates A in list, B out, D in gives merged [A,C] plus added
            // [D], so the result is [A,C,D].
            if (currentState is SuccessState<*>) {
              // keep the current order, drop entries no longer in my list, then append newly added ones
              val merged = (currentState.data as List<Ellatia>).mapNotNull { local ->
                val remote = updatedMap[local.id] ?: return@mapNotNull local
                if (remote.userEllatia.isInMyList) remote else null
              }
              val mergedIds = merged.map(Ellatia::id).toSet()
              val added = updated.filter { it.userEllatia.isInMyList && it.id !in mergedIds }
              libraryViewModel.myListState.value = SuccessState(merged + added)
            }
            val historyState = libraryViewModel.historyState.value
            if (historyState is SuccessState<*>) {
              // History entries are replaced by their updated copy by id; none are removed or
              // added here.
              libraryViewModel.historyState.value = SuccessState((historyState.data as List<Ellatia>).map { updatedMap[it.id] ?: it })
            }
          }
          is EpisodeFavoriteChanged -> {
            val flow = libraryViewModel.favoriteState
            val currentState = flow.value
            val favorite = event.episode
            if (currentState is SuccessState<*>) {
              // The loop compacts the list in place, keeping every item whose id differs from the
              // favorite. size counts the kept items and the tail is then removed: [X,F,Y] with F
              // becomes [X,Y], then F is inserted first, giving [F,X,Y].
              if (event.isFavorite) {
                // remove any existing copy of the episode in place, then put it first
                val updatedList = (currentState.data as List<Episodes>).toMutableList()
                val toIndex = updatedList.lastIndex
                var size = 0
                if (toIndex >= 0) {
                  for (index in 0..toIndex) {
                    val item = updatedList.get(index)
                    if (item.id != favorite.id) {
                      if (size != index) {
                        updatedList.set(size, item)
                      }
                      size++
                    }
                  }
                }
                if (size < updatedList.size) {
                  val fromIndex = size
                  val lastIndex = updatedList.lastIndex
                  if (fromIndex <= lastIndex) {
                    for (i in lastIndex downTo fromIndex) updatedList.removeAt(i)
                  }
                }
                updatedList.add(0, favorite)
                flow.value = SuccessState(updatedList)
              } else {
                // Unfavoriting removes every entry with that episode's id.
                val filtered = (currentState.data as List<Episodes>).filter { it.id != favorite.id }
                flow.value = SuccessState(filtered)
              }
            }
          }
          else -> {}
        }
      }
    }
  }

  /**
   * Each constant is the kind value of one branch in emit. A value not listed, such as FC_STATE,
   * falls to the library view model branch.
   */
  companion object {
    const val FC_EVENTS = 0
    const val FC_UPDATES = 1
    const val FC_UI = 2
    const val FC_ACTIONS = 3
    const val FC_UNNAMED = 4
    const val FC_COUNT = 5
    const val FC_ITEMS = 6
    const val FC_TAGS = 7
    const val FC_DETAILS = 8
    const val FC_CONTENT = 9
    const val FC_FLOWS = 10
    const val FC_METHODS = 11
    const val FC_READS = 12
    const val FC_EVENT = 13
    const val FC_EVENT2 = 14

    /** Any kind not listed above selects this handler. */
    const val FC_STATE = 15
  }
}
