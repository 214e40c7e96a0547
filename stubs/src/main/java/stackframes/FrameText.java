/*
 * STAND-IN (shape only) for a library static that R8 moved onto the app's data class
 * com.fenvaro.ellatia.entity.UserEllatia (as d): app.billing.SwitchFunction kind 8 is that
 * library's one-argument callback over stack frames, and only that branch names it. No served
 * library has a public static of this shape and nothing in the repo tells which library it is.
 * No app code builds that branch.
 */
package stackframes;

public final class FrameText {
    private FrameText() {
    }

    public static String d(StackTraceElement frame) {
        return String.valueOf(frame);
    }
}
