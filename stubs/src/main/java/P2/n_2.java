/*
 * STAND-IN (shape only) for androidx.transition's captured-values maps as the R8 build names
 * them; only app.transition.TransitionStarter names them. a_4: values by view; b: views by id;
 * c: views by item id; d: views by transition name.
 */
package P2;

import android.util.SparseArray;

public final class n_2 {
    public final t.e_2 a_4 = new t.e_2(0);
    public final SparseArray b = new SparseArray();
    public t.g_2 c;
    public final t.e_2 d = new t.e_2(0);
}
