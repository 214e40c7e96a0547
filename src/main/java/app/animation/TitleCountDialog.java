/*
 * Shows a themed dialog with a title, a "+count" line and one button. onCreate inflates the
 * layout, looks up each required child by id and wraps them in TitleCountBinding. It then places
 * the window near the top at 70% of screen width before filling in the texts and the click
 * handler. A missing child stops creation with a NullPointerException that names that view's
 * resource.
 */
package app.animation;

import consent.ViewBinder;



import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TitleCountDialog extends Dialog {
    public databinding.TitleCountBinding binding;
    public final int count;
    public final String title;

    public TitleCountDialog(final Context context, int count, String title) {
        super(context, 2132018046);
        Intrinsics.checkNotNullParameter(title, "title");
        this.count = count;
        this.title = title;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558491, null, false);
        // id always holds the view currently being looked up, so the failure path below can name
        // whichever one was absent.
        int id = 2131362007;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBinder.findChildViewById(2131362007, inflate);
        if (appCompatButton != null) {
            id = 2131362404;
            // This LinearLayout is only checked for presence; it is not passed into the binding.
            if (((LinearLayout) ViewBinder.findChildViewById(2131362404, inflate)) != null) {
                id = 2131362836;
                TextView textView = (TextView) ViewBinder.findChildViewById(2131362836, inflate);
                if (textView != null) {
                    id = 2131362896;
                    TextView textView2 = (TextView) ViewBinder.findChildViewById(2131362896, inflate);
                    if (textView2 != null) {
                        this.binding = new databinding.TitleCountBinding((ConstraintLayout) inflate, appCompatButton, textView, textView2);
                        setContentView((ConstraintLayout) inflate);
                        Window window = getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Gravity 48 is Gravity.TOP, so y is an offset down from the top edge:
                            // on a display 2000 pixels tall, the dialog sits 200 pixels down.
                            attributes.gravity = 48;
                            double height = getContext().getResources().getDisplayMetrics().heightPixels;
                            attributes.y = (int) (height * 0.1);
                            window.setAttributes(attributes);
                        }
                        Window window2 = getWindow();
                        if (window2 != null) {
                            // Width is 70% of the display width and -2 is WRAP_CONTENT for height;
                            // a display 1080 pixels wide gives a width of 756.
                            window2.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7), -2);
                        }
                        databinding.TitleCountBinding titleBinding = this.binding;
                        if (titleBinding != null) {
                            ((TextView) titleBinding.titleText).setText(this.title);
                            databinding.TitleCountBinding countBinding = this.binding;
                            if (countBinding != null) {
                                String string = getContext().getString(2131952199);
                                ((TextView) countBinding.countText).setText("+" + this.count + " " + string);
                                databinding.TitleCountBinding buttonBinding = this.binding;
                                if (buttonBinding != null) {
                                    ((AppCompatButton) buttonBinding.actionButton).setOnClickListener(v -> dismiss());
                                    setCanceledOnTouchOutside(true);
                                    return;
                                }
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last id tried into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
