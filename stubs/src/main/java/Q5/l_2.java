/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type. No app code builds that branch.
 * Room: the holder that keeps the opened database (field g).
 */
package Q5;

public class l_2 {
    public r2.a_2 g;
}
