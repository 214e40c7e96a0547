/*
 * View binding of the empty block of a library tab: its container, the action button (retry after
 * an error) and the message.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class AppInstance {
    public final int kind;
    public final Object container;
    public final Object actionButton;
    public final Object messageView;

    public AppInstance(int kind, LinearLayout container, AppCompatButton actionButton, TextView messageView) {
        this.kind = kind;
        this.container = container;
        this.actionButton = actionButton;
        this.messageView = messageView;
        this.root = container;
        this.primary = actionButton;
        this.secondary = messageView;
    }

    /** The same three views under the row names: the language row (kind 23: radio button, label). */
    public final Object root;
    public final Object primary;
    public final Object secondary;

    public AppInstance(int kind, LinearLayout root, View primary, View secondary) {
        this.kind = kind;
        this.container = root;
        this.actionButton = primary;
        this.messageView = secondary;
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }
}
