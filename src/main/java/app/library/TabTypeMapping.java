/*
 * Holds the case numbers 1, 2 and 3 at indices 0, 1 and 2 of an array sized by the number of
 * TabType constants, and any further slots stay 0.
 */
package app.library;

/** Switch table indexed by the ordinals of {@link TabType}. */
public abstract class TabTypeMapping {
    public static final int[] $SwitchMap$app$library$TabType;

    static {
        int[] iArr = new int[TabType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$library$TabType = iArr;
    }
}
