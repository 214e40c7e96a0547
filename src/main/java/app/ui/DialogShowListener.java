/*
 * Runs a setup step when a dialog appears, and the kind decides what target is and what is done to
 * it: shake a layout, style a bottom sheet, or recolor a confirm button. target must have the type
 * its kind expects, or the cast throws ClassCastException.
 */
package app.ui;

import app.coin.DelayedViewAction;
import app.dialog.StyledAlertDialog;
import app.lifecycle.LazyViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.fenvaro.ellatia.R;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    
    public final int kind;
    public final Object target;
    
    public DialogShowListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch(this.kind) {
            case 0:
                // A 10-pixel horizontal translation driven by a four-cycle interpolator over 600
                // ms makes the view shake sideways several times and end back at rest.
                Animation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
                translateAnimation.setDuration(600);
                translateAnimation.setInterpolator(new CycleInterpolator(4.0f));
                ((LinearLayout) ((LazyViewModel) this.target).primary).startAnimation(translateAnimation);
                break;
            case 1:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                Context context = sheetDialog.getContext();
                View findViewById = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // When the bottom-sheet view is absent, nothing is styled; DelayedViewAction is
                // posted, so it runs later from the view's message queue and not during onShow.
                if (findViewById != null) {
                    findViewById.setBackground(context.getDrawable(R.drawable.bottom_sheet_rounded_background));
                    findViewById.post(new DelayedViewAction(0, findViewById));
                }
                break;
            default:
                ((StyledAlertDialog) this.target).controller.confirmButton.setTextColor(Color.parseColor("#2C72FF"));
                break;
        }
    }
}
