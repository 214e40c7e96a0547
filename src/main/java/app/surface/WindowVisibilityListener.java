/*
 * Notified when a video surface view's window visibility changes (View.VISIBLE, INVISIBLE, GONE).
 */
package app.surface;

public interface WindowVisibilityListener {
    void onWindowVisibilityChanged(int visibility);
}
