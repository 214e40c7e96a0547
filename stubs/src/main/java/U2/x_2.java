/*
 * STAND-IN (shape only) for Lottie's property keys as the R8 build names them; only W2.s_2 names
 * them. a: a point key; F: the color-filter key.
 */
package U2;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public final class x_2 {
    public static final PointF a = new PointF();
    public static final ColorFilter F = new ColorFilter();
}
