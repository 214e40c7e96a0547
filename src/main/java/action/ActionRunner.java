/*
 * Runs a menu action of the me page for its host activity; nothing runs once the page has no
 * activity (detached).
 */
package action;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(FragmentActivity activity, Function0<?> action) {
        if (activity != null && !activity.isFinishing()) {
            action.invoke();
        }
    }
}
