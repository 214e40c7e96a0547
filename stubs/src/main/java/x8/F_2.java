/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type. No app code builds that branch.
 * Firebase sessions: the session data.
 */
package x8;

public final class F_2 {
    public F_2(Object sessionDetails, Object backgroundTime, Object processDataMap) {
    }
}
