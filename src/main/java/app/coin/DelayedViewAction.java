/*
 * Runnable that acts on a view when it is run. Depending on actionId, it either expands the
 * BottomSheetBehavior attached to that view or asks the input method service to show the keyboard
 * for it.
 */
package app.coin;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * 延迟视图操作Runnable
 */
public final class DelayedViewAction implements Runnable {
    public final int actionId;
    public final View targetView;

    public DelayedViewAction(int actionId, View targetView) {
        this.actionId = actionId;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        // Ids 0, 1 and 2 all expand the sheet, and only id 0 also sets skipCollapsed
        // afterwards. Any other id, including negatives, falls through to the keyboard branch.
        switch (actionId) {
            case 0:
                // 展开 BottomSheet
                BottomSheetBehavior behavior = BottomSheetBehavior.from(targetView);
                Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                break;
            case 1:
                // 展开 BottomSheet
                BottomSheetBehavior behaviorEuro = BottomSheetBehavior.from(targetView);
                Intrinsics.checkNotNullExpressionValue(behaviorEuro, "from(...)");
                behaviorEuro.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case 2:
                // 展开 BottomSheet
                BottomSheetBehavior behaviorFullscreen = BottomSheetBehavior.from(targetView);
                behaviorFullscreen.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            default:
                // 弹出软键盘
                View view = targetView;
                android.content.Context context = view.getContext();
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) context.getSystemService(android.view.inputmethod.InputMethodManager.class);
                // SHOW_IMPLICIT asks for the keyboard without an explicit user request, so the
                // system may choose not to show it.
                imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }
}
