/*
 * Forwards a click to the holder's handleClick together with the task the listener was built for.
 * CoinTaskAdapter attaches one to the go button with variant 0 and one to the claim button with
 * variant 1.
 */
package app.reward;

import android.view.View;

import com.fenvaro.ellatia.entity.CoinTask;

public final class TaskClickListener implements View.OnClickListener {
    public final int variant;
    public final TaskViewHolder holder;
    public final CoinTask task;

    public TaskClickListener(TaskViewHolder taskViewHolder, CoinTask coinTask, int i) {
        this.variant = i;
        this.holder = taskViewHolder;
        this.task = coinTask;
    }

    @Override
    public final void onClick(View view) {
        // The variant only selects a case, and both cases make the same call, so the two buttons
        // behave identically here.
        switch (this.variant) {
            case 0:
                this.holder.handleClick(this.task);
                return;
            default:
                this.holder.handleClick(this.task);
                return;
        }
    }
}
