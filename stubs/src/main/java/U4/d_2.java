/*
 * STAND-IN (shape only) for an internal type of a library that is not served here: the fixed value
 * b that app.billing.SwitchFunction kinds 4 and 5 (lambdas R8 merged into it) answer; only those
 * branches name it. No app code builds those branches.
 */
package U4;

public final class d_2 {
    public static final d_2 b = new d_2();

    private d_2() {
    }
}
