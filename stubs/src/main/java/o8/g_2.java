/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type. No app code builds that branch.
 * Firebase: the heart-beat storage (b = the date string of a time, c = the count key).
 */
package o8;

public abstract class g_2 {
    public static final p0.e_2 c = new p0.e_2("fire-count");

    public abstract String b(long millis);
}
