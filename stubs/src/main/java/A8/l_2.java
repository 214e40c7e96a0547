/*
 * STAND-IN (shape only) for an internal type of a library that is not served here: R8 merged one
 * of that library's own lambdas into app.billing.SwitchFunction (kind 11), and only that branch
 * names this type. No app code builds that branch.
 * Firebase sessions: the session configs, b the value its DataStore answers when the file is corrupt.
 */
package A8;

public final class l_2 {
    public static final l_2 b = new l_2();

    private l_2() {
    }
}
