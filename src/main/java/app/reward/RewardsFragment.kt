/*
 * The rewards tab (page 2 of the main screen): the check-in card and the coin tasks in one list.
 * The list and its results come from the activity's RewardsViewModel and are rendered by
 * RewardsStateCollector, one instance per flow; the list reloads whenever the session becomes
 * logged in, and its task rows are refreshed whenever the tab is shown again. A task row's
 * GO/CLAIM goes to RewardsViewModel.claimTask, the check-in button checks in (ActionDispatcher
 * branch 3), the login task opens the login page and any other GO returns to the home tab.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewModel
import app.animation.LoadingDialog
import androidx.fragment.app.DialogFragment
import com.fenvaro.ellatia.R
import app.player.ui.ActionDispatcher
import kotlinx.coroutines.launch

class RewardsBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val loadingView: View,
    val errorView: View,
    val retryButton: View,
    val topUpButton: View,
)

class RewardsFragment : Fragment() {
    var binding: RewardsBinding? = null
    private val rewards: RewardsViewModel by activityViewModels()
    @JvmField val accountViewModel: Lazy<AccountViewModel> = activityViewModels()
    @JvmField var coinRewardDialog: DialogFragment? = null
    /** The top-up sheet, dismissed once a purchase is through. */
    val playerController get() = coinRewardDialog
    var loadingDialog: LoadingDialog? = null
    lateinit var rewardAdapter: CoinTaskAdapter

    fun getViewModel(): RewardsViewModel = rewards
    fun rewardsViewModel(): RewardsViewModel = rewards

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_rewards, container, false)
        binding = RewardsBinding(
            root,
            root.findViewById<RecyclerView>(R.id.rewards_list)!!,
            root.findViewById<View>(R.id.rewards_loading)!!,
            root.findViewById<View>(R.id.rewards_error)!!,
            root.findViewById<View>(R.id.rewards_retry)!!,
            root.findViewById<View>(R.id.rewards_top_up)!!,
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (loadingDialog == null) loadingDialog = LoadingDialog(requireContext(), 6)
        // Branch 3 of the merged one-argument callbacks is the check-in card's button.
        rewardAdapter = CoinTaskAdapter(this, ActionDispatcher(3, this), MainTabsAction(this, 0), MainTabsAction(this, 1))
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = rewardAdapter
        binding.topUpButton.setOnClickListener(FragmentClickListener(this, 0))
        binding.retryButton.setOnClickListener(FragmentClickListener(this, 1))

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(block = rewardsLifecycleJob(this))
        owner.lifecycleScope.launch(block = rewardsClaimTaskJob(this))
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { rewards.coinEvents.collect(RewardsStateCollector(this@RewardsFragment, 2)) }
                launch { rewards.rewardsState.collect(RewardsStateCollector(this@RewardsFragment, 3)) }
                launch { rewards.tasksFlow.collect(RewardsStateCollector(this@RewardsFragment, 4)) }
                launch { rewards.checkInFlow.collect(RewardsStateCollector(this@RewardsFragment, 5)) }
                launch { rewards.watchAdsFlow.collect(RewardsStateCollector(this@RewardsFragment, 8)) }
                // A series added to the list elsewhere (CoinScopeHolder.launchCoinJob) moves its task on.
                launch { CoinScopeHolder.dispatcher.collect { rewards.refreshTasks() } }
            }
        }
    }

    /** Shown again (its tab chosen, or back from another screen): tasks done elsewhere show as the server has them. */
    override fun onResume() {
        super.onResume()
        rewards.refreshTasks()
    }

    fun showLoadingView() { binding?.loadingView?.isVisible = true }
    fun hideLoadingView() { binding?.loadingView?.isVisible = false }
    fun showErrorView() { binding?.errorView?.isVisible = true }

    fun hideErrorView() {
        val binding = binding ?: return
        binding.errorView.isVisible = false
        binding.recyclerView.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
