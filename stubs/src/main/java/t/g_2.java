/*
 * STAND-IN (shape only) for androidx.collection's long sparse array as the R8 build names it;
 * only app.transition.TransitionStarter names it. g: size; d: key at an index; h: value at an
 * index; b: value for a key.
 */
package t;

public abstract class g_2 {
    public abstract int g();

    public abstract long d(int index);

    public abstract Object h(int index);

    public abstract Object b(long key);
}
