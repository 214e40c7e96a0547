/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.player.ui.ActionDispatcher,
 * and only that branch names this type. No app code builds that branch.
 * DataStore: the corruption exception.
 */
package l0;

public class b_2 extends java.io.IOException {
}
