/*
 * Holds one task row's binding plus three callbacks and routes a click by the task's state. A GO
 * task with id "normal_login" runs onLoginClick. A GO "daily_watch_ads" task asks the
 * RewardsViewModel of the fragment held in onTaskClick's payload to claimTask with the fragment's
 * activity. Any other GO task runs onNavigateHome. Every non-GO state also goes to claimTask.
 */
package app.reward;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;


import com.fenvaro.ellatia.entity.CoinTask;
import com.fenvaro.ellatia.entity.TaskStatus;

import app.views.TaskItemBinding;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public final TaskItemBinding binding;
    public final RewardsFragment onTaskClick;
    public final MainTabsAction onLoginClick;
    public final MainTabsAction onNavigateHome;

    public TaskViewHolder(TaskItemBinding taskItemBinding, RewardsFragment webBridgeHolder, MainTabsAction webBridgeHolder2, MainTabsAction webBridgeHolder3) {
        super((LinearLayout) taskItemBinding.root);
        Intrinsics.checkNotNullParameter(webBridgeHolder, "onTaskClick");
        Intrinsics.checkNotNullParameter(webBridgeHolder2, "onLoginClick");
        Intrinsics.checkNotNullParameter(webBridgeHolder3, "onNavigateHome");
        this.binding = taskItemBinding;
        this.onTaskClick = webBridgeHolder;
        this.onLoginClick = webBridgeHolder2;
        this.onNavigateHome = webBridgeHolder3;
    }

    public final void handleClick(CoinTask coinTask) {
        // CLAIM and every other non-GO state reach the same claimTask call. In CoinTaskAdapter a
        // DONE row hides both buttons that carry this click handler.
        if (coinTask.getState() != TaskStatus.GO) {
            if (coinTask.getState() == TaskStatus.CLAIM) {
                this.onTaskClick.getClass();
                // The payload is cast to RewardsFragment, so this holder only works when the
                // bridge carries that fragment.
                RewardsFragment fragment = this.onTaskClick;
                RewardsViewModel viewModel = fragment.getViewModel();
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                viewModel.claimTask(activity, coinTask);
                return;
            }
            this.onTaskClick.getClass();
            RewardsFragment fragment = this.onTaskClick;
            RewardsViewModel viewModel = fragment.getViewModel();
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            viewModel.claimTask(activity, coinTask);
            return;
        }
        String id = coinTask.getId();
        // GO tasks route by id. An id not matched here, including the ids TaskTexts knows, goes to
        // onNavigateHome.
        if (Intrinsics.areEqual(id, "normal_login")) {
            this.onLoginClick.invoke();
        } else if (Intrinsics.areEqual(id, "daily_watch_ads")) {
            this.onTaskClick.getClass();
            RewardsFragment fragment = this.onTaskClick;
            RewardsViewModel viewModel = fragment.getViewModel();
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            viewModel.claimTask(activity, coinTask);
        } else {
            this.onNavigateHome.invoke();
        }
    }
}
