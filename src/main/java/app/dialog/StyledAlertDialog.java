/*
 * A plain alert dialog (message and a confirm button) whose controller exposes the confirm
 * button, so the button can be restyled once the dialog shows (DialogShowListener's default kind).
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StyledAlertDialog extends Dialog {
    public static final class Controller {
        public TextView message;
        public Button confirmButton;
    }

    public final Controller controller = new Controller();

    public StyledAlertDialog(Context context, CharSequence message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        controller.message = new TextView(context);
        controller.message.setText(message);
        controller.confirmButton = new Button(context);
        controller.confirmButton.setText(android.R.string.ok);
        controller.confirmButton.setOnClickListener(v -> dismiss());
        layout.addView(controller.message);
        layout.addView(controller.confirmButton);
        setContentView(layout);
    }
}
