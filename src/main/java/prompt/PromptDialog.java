/*
 * Alert dialog of the in-house helper whose buttons are reachable through controller once the
 * dialog is created, so a show listener can take over a button's click handling.
 */
package prompt;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class PromptDialog extends AlertDialog {
    public final Controller controller = new Controller();

    public static final class Controller {
        public Button positiveButton;
        public Button negativeButton;
    }

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.positiveButton = getButton(BUTTON_POSITIVE);
        controller.negativeButton = getButton(BUTTON_NEGATIVE);
    }
}
