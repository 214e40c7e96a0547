/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 22),
 * and only that branch names this type. No app code builds that branch.
 * Material: the button whose posted step a is a private lambda in the served library.
 */
package work;

import android.content.Context;

public abstract class MaterialButton extends com.google.android.material.button.MaterialButton {
    public MaterialButton(Context context) {
        super(context);
    }

    public static void a(MaterialButton button) {
    }
}
