/*
 * STAND-IN (shape only) for Lottie's stroke-content base as the R8 build names it: the served
 * BaseStrokeContent's constructor and paint are package-private. Only W2.s_2 (the solid-color
 * stroke) extends it, and no app code builds one; this base draws nothing itself.
 * i: the stroke paint; f: draw; a: add a value callback for a property.
 */
package W2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public abstract class b_2 implements X2.e_2.Listener {
    public final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(U2.u_2 drawable, c3.b_2 layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            Object opacity, Object width, List dashPattern, Object dashOffset) {
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeCap(cap);
        i.setStrokeJoin(join);
        i.setStrokeMiter(miterLimit);
    }

    public void f(Canvas canvas, Matrix matrix, int alpha) {
    }

    public void a(ColorFilter property, h3.c_2 valueCallback) {
    }

    @Override
    public void onValueChanged() {
    }

    public abstract String getName();
}
