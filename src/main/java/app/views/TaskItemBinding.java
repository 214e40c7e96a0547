/*
 * View binding of a rewards task row (item_coin_task_2): icon, title, reward coins, the GO and
 * CLAIM buttons and the done label.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TaskItemBinding {
    public final View root;
    public final View icon;
    public final View title;
    public final View rewardText;
    public final View goButton;
    public final View claimButton;
    public final View doneText;

    public TaskItemBinding(LinearLayout root, ImageView icon, TextView title, TextView rewardText, TextView goButton, TextView claimButton, TextView doneText, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.rewardText = rewardText;
        this.goButton = goButton;
        this.claimButton = claimButton;
        this.doneText = doneText;
    }
}
