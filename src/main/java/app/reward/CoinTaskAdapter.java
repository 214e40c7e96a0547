/*
 * Drives the rewards list, which mixes three row kinds: a check-in card, text headers and coin
 * task rows. getItemViewType maps the item's class to a number, onCreateViewHolder inflates and
 * checks the layout for that number, and onBindViewHolder casts the holder to the matching kind
 * and fills it from the item. The four constructor callbacks are only stored and passed into the
 * holders, which invoke them on clicks. Item class, view type and holder class must stay in step,
 * and an item of any other class throws UnhandledCaseException.
 */
package app.reward;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.SimpleViewBinding;
import app.flags.Counter;
import app.layout.LibraryBinding;
import app.reward.model.CheckInItem;
import app.reward.model.CoinTaskItem;
import app.reward.model.HeaderItem;
import app.reward.model.ListItem;
import app.reward.model.ListItemDiffCallback;
import kotlin.jvm.functions.Function1;
import app.text.StringBuilderHelper;
import app.views.TaskItemBinding;

import com.fenvaro.ellatia.entity.CheckIn;
import com.fenvaro.ellatia.entity.CoinTask;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import consent.ViewBinder;

import java.util.Set;

public final class CoinTaskAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * One shared instance, handed to the superclass constructor of every adapter instance.
     */
    public static final ListItemDiffCallback DIFF_CALLBACK = new ListItemDiffCallback();
    public final Function1 onCheckInClick;
    public final RewardsFragment onTaskClick;
    public final MainTabsAction onLoginClick;
    public final MainTabsAction onNavigateHome;

    public CoinTaskAdapter(RewardsFragment webBridgeHolder, Function1 actionDispatcher, MainTabsAction webBridgeHolder2, MainTabsAction webBridgeHolder3) {
        super(DIFF_CALLBACK);
        this.onTaskClick = webBridgeHolder;
        this.onCheckInClick = actionDispatcher;
        this.onLoginClick = webBridgeHolder2;
        this.onNavigateHome = webBridgeHolder3;
    }

    @Override
    public final int getItemViewType(int i) {
        ListItem listItem = (ListItem) getItem(i);
        if (listItem instanceof CheckInItem) {
            return 0;
        }
        if (listItem instanceof HeaderItem) {
            return 1;
        }
        if (listItem instanceof CoinTaskItem) {
            return 2;
        }
        // Any ListItem subclass beyond these three fails here, before a holder is ever created for
        // it.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Bind dispatches again on the item's class rather than on the holder, and then casts the
        // holder, so an item whose class differs from the type its holder was created for fails
        // with ClassCastException.
        ListItem listItem = (ListItem) getItem(i);
        if (listItem instanceof CheckInItem) {
            CheckInViewHolder checkInViewHolder = (CheckInViewHolder) viewHolder;
            CheckIn checkIn = ((CheckInItem) listItem).checkIn;
            Intrinsics.checkNotNullParameter(checkIn, "checkIn");
            LibraryBinding libraryBinding = checkInViewHolder.binding;
            ((TextView) libraryBinding.coinBalance).setText(String.valueOf(((Number) Counter.counterAlias.getValue()).intValue()));
            ((TextView) libraryBinding.streakText).setText(((TextView) libraryBinding.streakText).getContext().getString(2131951677, new Object[]{checkIn.getCurrentStreak()}));
            // todayChecked selects both the label and the background, so each state's text and
            // drawable must be kept as a pair.
            if (checkIn.getTodayChecked()) {
                MaterialButton materialButton = (MaterialButton) libraryBinding.checkInButton;
                materialButton.setText(materialButton.getContext().getString(2131951678));
                materialButton.setBackgroundResource(2131230917);
            } else {
                MaterialButton materialButton2 = (MaterialButton) libraryBinding.checkInButton;
                materialButton2.setText(materialButton2.getContext().getString(2131951676));
                materialButton2.setBackgroundResource(2131230916);
            }
            // Every card bind passes the full reward list to the nested RewardAdapter through b,
            // so the reward grid always reflects the latest CheckIn.
            checkInViewHolder.adapter.submitList(checkIn.getRewardList());
            ((MaterialButton) libraryBinding.checkInButton).setOnClickListener(v -> checkInViewHolder.onCheckInClick.invoke(checkIn));
        } else if (listItem instanceof HeaderItem) {
            ((TextView) ((TextHeaderViewHolder) viewHolder).binding.content).setText(((HeaderItem) listItem).title);
        } else if (listItem instanceof CoinTaskItem) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
            CoinTask coinTask = ((CoinTaskItem) listItem).task;
            Intrinsics.checkNotNullParameter(coinTask, "task");
            TaskItemBinding taskItemBinding = taskViewHolder.binding;
            TextView textView = (TextView) taskItemBinding.title;
            Set set = TaskTexts.DAILY_WATCH_TASK_IDS;
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Appends progress over target to the title; for a title T with progress 2 and target
            // 5, the row reads "T(2/5)".
            textView.setText(TaskTexts.getTaskTitle(context, coinTask) + "(" + coinTask.getProgress() + "/" + coinTask.getTarget() + ")");
            ImageView imageView = (ImageView) taskItemBinding.icon;
            String id = coinTask.getId();
            Intrinsics.checkNotNullParameter(id, "taskId");
            int iconRes;
            // These ids are the same ones TaskTexts.getTaskTitleResId handles; a new task id needs
            // a case in both places, and unknown ids get the default icon.
            switch (id) {
                case "daily_watch_ads":
                    iconRes = 2131231235;
                    break;
                case "normal_add_my_list":
                    iconRes = 2131231236;
                    break;
                case "normal_login":
                    iconRes = 2131231238;
                    break;
                case "normal_like_drama":
                    iconRes = 2131231237;
                    break;
                default:
                    iconRes = 2131231239;
                    break;
            }
            imageView.setImageResource(iconRes);
            ((TextView) taskItemBinding.rewardText).setText(StringBuilderHelper.prefixed(coinTask.getReward(), "+"));
            // Cases are raw ordinals: 0 shows only the go button with its label, 1 only the claim
            // button, and 2 only the done text. This depends on the declaration order of the
            // TaskStatus constants; the TaskStatusSwitchMap table is not used here.
            switch (coinTask.getState().ordinal()) {
                case 0:
                    ((TextView) taskItemBinding.goButton).setVisibility(0);
                    ((TextView) taskItemBinding.claimButton).setVisibility(8);
                    ((TextView) taskItemBinding.doneText).setVisibility(8);
                    ((TextView) taskItemBinding.goButton).setText(((TextView) taskItemBinding.goButton).getContext().getString(2131951970));
                    break;
                case 1:
                    ((TextView) taskItemBinding.goButton).setVisibility(8);
                    ((TextView) taskItemBinding.claimButton).setVisibility(0);
                    ((TextView) taskItemBinding.doneText).setVisibility(8);
                    break;
                case 2:
                    ((TextView) taskItemBinding.goButton).setVisibility(8);
                    ((TextView) taskItemBinding.claimButton).setVisibility(8);
                    ((TextView) taskItemBinding.doneText).setVisibility(0);
                    break;
                // A status with an ordinal above 2 cannot be shown and throws.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            ((TextView) taskItemBinding.goButton).setOnClickListener(new TaskClickListener(taskViewHolder, coinTask, 0));
            ((TextView) taskItemBinding.claimButton).setOnClickListener(new TaskClickListener(taskViewHolder, coinTask, 1));
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 0 is the check-in card.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558538, viewGroup, false);
            // As in RewardAdapter, i2 tracks the id being looked up for the error message. Several
            // views here are only checked for presence and then dropped, so the layout must still
            // contain them even though the binding never keeps them.
            int i2 = 2131362005;
            MaterialButton materialButton = (MaterialButton) ViewBinder.findChildView(2131362005, inflate);
            if (materialButton != null) {
                i2 = 2131362265;
                ImageView imageView = (ImageView) ViewBinder.findChildView(2131362265, inflate);
                if (imageView != null) {
                    i2 = 2131362266;
                    if (((AppCompatImageView) ViewBinder.findChildView(2131362266, inflate)) != null) {
                        i2 = 2131362316;
                        if (((ImageView) ViewBinder.findChildView(2131362316, inflate)) != null) {
                            i2 = 2131362445;
                            if (((MaterialCardView) ViewBinder.findChildView(2131362445, inflate)) != null) {
                                i2 = 2131362631;
                                if (((RelativeLayout) ViewBinder.findChildView(2131362631, inflate)) != null) {
                                    i2 = 2131362639;
                                    RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildView(2131362639, inflate);
                                    if (recyclerView != null) {
                                        i2 = 2131362778;
                                        if (((TextView) ViewBinder.findChildView(2131362778, inflate)) != null) {
                                            i2 = 2131362781;
                                            if (((ConstraintLayout) ViewBinder.findChildView(2131362781, inflate)) != null) {
                                                i2 = 2131362874;
                                                TextView textView = (TextView) ViewBinder.findChildView(2131362874, inflate);
                                                if (textView != null) {
                                                    i2 = 2131362875;
                                                    if (((TextView) ViewBinder.findChildView(2131362875, inflate)) != null) {
                                                        i2 = 2131362817;
                                                        TextView textView2 = (TextView) ViewBinder.findChildView(2131362817, inflate);
                                                        if (textView2 != null) {
                                                            i2 = 2131362922;
                                                            if (((AppCompatImageView) ViewBinder.findChildView(2131362922, inflate)) != null) {
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                // The root is cast to ConstraintLayout, and
                                                                // CheckInViewHolder casts it the same way, so the
                                                                // card layout's root must be one.
                                                                LibraryBinding libraryBinding = new LibraryBinding(constraintLayout, materialButton, imageView, recyclerView, textView, textView2);
                                                                Function1 actionDispatcher = this.onCheckInClick;
                                                                return new CheckInViewHolder(libraryBinding, actionDispatcher);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else if (i != 1) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558556, viewGroup, false);
            int i3 = 2131362296;
            // This ImageView is only required to exist and is not passed to the binding.
            if (((ImageView) ViewBinder.findChildView(2131362296, inflate2)) != null) {
                i3 = 2131362297;
                ImageView imageView3 = (ImageView) ViewBinder.findChildView(2131362297, inflate2);
                if (imageView3 != null) {
                    i3 = 2131362837;
                    TextView textView3 = (TextView) ViewBinder.findChildView(2131362837, inflate2);
                    if (textView3 != null) {
                        i3 = 2131362811;
                        TextView textView4 = (TextView) ViewBinder.findChildView(2131362811, inflate2);
                        if (textView4 != null) {
                            i3 = 2131362861;
                            TextView textView5 = (TextView) ViewBinder.findChildView(2131362861, inflate2);
                            if (textView5 != null) {
                                i3 = 2131362885;
                                TextView textView6 = (TextView) ViewBinder.findChildView(2131362885, inflate2);
                                if (textView6 != null) {
                                    i3 = 2131362820;
                                    TextView textView7 = (TextView) ViewBinder.findChildView(2131362820, inflate2);
                                    if (textView7 != null) {
                                        TaskItemBinding taskItemBinding = new TaskItemBinding((LinearLayout) inflate2, imageView3, textView3, textView4, textView5, textView6, textView7, 7);
                                        MainTabsAction webBridgeHolder = this.onNavigateHome;
                                        RewardsFragment webBridgeHolder2 = this.onTaskClick;
                                        MainTabsAction webBridgeHolder3 = this.onLoginClick;
                                        // The stored callbacks are reordered here because
                                        // TaskViewHolder takes them as task click, login, then
                                        // navigate home.
                                        return new TaskViewHolder(taskItemBinding, webBridgeHolder2, webBridgeHolder3, webBridgeHolder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558557, viewGroup, false);
            // Inflating with attachToRoot false returns the inflated root itself, which must be a
            // TextView for the cast below.
            if (inflate3 != null) {
                TextView textView8 = (TextView) inflate3;
                SimpleViewBinding simpleViewBinding = new SimpleViewBinding(29, textView8, textView8);
                return new TextHeaderViewHolder(simpleViewBinding);
            }
            // Reached only if inflation returned null.
            throw new NullPointerException("rootView");
        }
    }
}
