/*
 * STAND-IN (shape only) for an internal type of a library that is not served here: R8 merged two
 * of that library's own lambdas into app.billing.SwitchFunction (kinds 4 and 5, which only check
 * this argument and answer U4.d_2.b), and only those branches name this type. Nothing in the repo
 * tells more of it. No app code builds those branches.
 */
package k5;

public interface a_2 {
}
