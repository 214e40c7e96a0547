/*
 * Draws a stroked shape in a single animated color. The constructor turns the stroke description
 * into the base class's cap, join, width and dash settings, and subscribes to the color animation.
 * f sets the paint color, and an optional color filter, before each base draw. a swaps in value
 * callbacks for the color or the filter, and both animations are registered on layer r with this
 * object as listener.
 */
package W2;

import U2.u_2;
import U2.x_2;
import w.e_2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class s_2 extends b_2 {
    public final X2.f_2 u;
    public final boolean t;
    public final c3.b_2 r;
    public final String s;
    public X2.q_2 v;

    public s_2(u_2 animationDrawable, c3.b_2 layer, b3.o_2 shapeStroke) {
        // Cap and join come from e_2.d: for caps 0 gives BUTT, 1 gives ROUND and anything else
        // SQUARE; for joins 0 gives MITER, 1 ROUND, 2 BEVEL and anything else null.
        super(animationDrawable, layer, e_2.d(shapeStroke.g) != 0 ? e_2.d(shapeStroke.g) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT, e_2.d(shapeStroke.h) != 0 ? e_2.d(shapeStroke.h) != 1 ? e_2.d(shapeStroke.h) != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER, shapeStroke.i, shapeStroke.e, shapeStroke.f, shapeStroke.c, shapeStroke.b);
        this.r = layer;
        this.s = shapeStroke.a;
        this.t = shapeStroke.j;
        X2.e_2 animation = shapeStroke.d.f();
        this.u = (X2.f_2) animation;
        animation.a(this);
        layer.e(animation);
    }

    @Override
    public final void f(Canvas canvas, Matrix matrix, int alpha) {
        // When t is set nothing is drawn, not even by the base class.
        if (!this.t) {
            X2.f_2 colorAnimation = this.u;
            int color = colorAnimation.k(colorAnimation.c.c(), colorAnimation.c());
            Paint paint = this.i;
            paint.setColor(color);
            X2.q_2 callbackAnimation = this.v;
            if (callbackAnimation != null) {
                paint.setColorFilter((ColorFilter) callbackAnimation.e());
            }
            super.f(canvas, matrix, alpha);
        }
    }

    @Override
    public final void a(ColorFilter property, h3.c_2 valueCallback) {
        super.a(property, valueCallback);
        X2.f_2 colorAnimation = this.u;
        PointF pointF = x_2.a;
        Integer propertyKey = 2;
        // identity comparison against the boxed property key
        if ((Object) property == propertyKey) {
            colorAnimation.j(valueCallback);
        } else if (property == x_2.F) {
            // Any earlier filter animation is removed from the layer before the new one replaces
            // it, so only one stays attached through v.
            X2.q_2 callbackAnimation = this.v;
            if (callbackAnimation != null) {
                this.r.p(callbackAnimation);
            }
            X2.q_2 newCallbackAnimation = new X2.q_2(valueCallback, null);
            this.v = newCallbackAnimation;
            newCallbackAnimation.a(this);
            this.r.e(newCallbackAnimation);
        }
    }

    @Override
    public final String getName() {
        return this.s;
    }
}
