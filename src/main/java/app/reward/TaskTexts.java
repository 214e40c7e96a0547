/*
 * Picks the display title of a coin task in three tiers. A few known ids map to fixed string
 * resources, the daily watch ids get a quantity string chosen by the task's target, and every
 * other id falls back to the task's own title.
 */
package app.reward;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.fenvaro.ellatia.entity.CoinTask;

import java.util.Set;

public abstract class TaskTexts {
    /**
     * For these ids the title is a plural form selected by the target count, which is also
     * inserted as the format argument.
     */
    public static final Set DAILY_WATCH_TASK_IDS = kotlin.collections.SetsKt.setOf(new String[]{"daily_watch_1_episode", "daily_watch_5_episodes", "daily_watch_10_episodes", "daily_watch_20_episodes"});

    public static String getTaskTitle(Context context, CoinTask coinTask) {
        String str;
        Intrinsics.checkNotNullParameter(coinTask, "task");
        // The resource lookup runs twice: this call only decides the branch, and the second one
        // fetches the id that is used.
        if (getTaskTitleResId(coinTask.getId()) != null) {
            Integer taskTitleResId = getTaskTitleResId(coinTask.getId());
            Intrinsics.checkNotNull(taskTitleResId);
            str = context.getString(taskTitleResId.intValue());
            Intrinsics.checkNotNull(str);
        } else {
            String id = coinTask.getId();
            Intrinsics.checkNotNullParameter(id, "taskId");
            if (DAILY_WATCH_TASK_IDS.contains(id)) {
                str = context.getResources().getQuantityString(2131820545, coinTask.getTarget(), new Object[]{Integer.valueOf(coinTask.getTarget())});
                Intrinsics.checkNotNull(str);
            } else {
                str = coinTask.getTitle();
            }
        }
        return str;
    }

    /**
     * Any id not listed returns null, and getTaskTitle takes that as the signal to try the
     * quantity string or the task's own title.
     */
    public static Integer getTaskTitleResId(String str) {
        Intrinsics.checkNotNullParameter(str, "taskId");
        switch (str) {
            case "daily_watch_ads":
                return Integer.valueOf(2131951867);
            case "normal_add_my_list":
                return Integer.valueOf(2131952172);
            case "normal_login":
                return Integer.valueOf(2131952177);
            case "normal_like_drama":
                return Integer.valueOf(2131952175);
            default:
                return null;
        }
    }
}
