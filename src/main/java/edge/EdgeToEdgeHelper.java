/*
 * Draws an activity edge-to-edge (behind the status and navigation bars), on androidx.activity.
 */
package edge;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void enable(ComponentActivity activity, SystemBarStyle statusBar, SystemBarStyle navigationBar) {
        EdgeToEdge.enable(activity, statusBar, navigationBar);
    }
}
