/*
 * The system-bar style the VIP activities draw edge-to-edge with: transparent, with icons that
 * follow the day/night setting.
 */
package styles;

import android.graphics.Color;

import androidx.activity.SystemBarStyle;

public final class BarStyles {
    private BarStyles() {
    }

    public static SystemBarStyle defaultStyle() {
        return SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT);
    }
}
