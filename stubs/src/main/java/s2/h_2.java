/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * SQLite framework: the open helper's settings (context a, name b, callback c, no-backup flag d,
 * data-loss flag e, write-ahead logging g) (kind 14).
 */
package s2;

public abstract class h_2 {
    public android.content.Context a;
    public String b;
    public Object c;
    public boolean d;
    public boolean e;
    public boolean g;
}
