/*
 * STAND-IN (shape only) for Lottie's stroke description as the R8 build names it (the served
 * ShapeStroke's fields are private); only W2.s_2 reads it. a: name; b: dash offset; c: dash
 * pattern; d: color, whose f makes its animation; e: opacity; f: width; g: cap and h: join
 * (R8-unboxed enums); i: miter limit; j: hidden.
 */
package b3;

import java.util.List;

public final class o_2 {
    public String a;
    public Object b;
    public List c;
    public Color d;
    public Object e;
    public Object f;
    public int g;
    public int h;
    public float i;
    public boolean j;

    public interface Color {
        X2.e_2 f();
    }
}
