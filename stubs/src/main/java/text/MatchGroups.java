/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Kotlin's regex match result: its collection of groups (internal there); made with the result.
 */
package text;

import app.ui3.TypedWrapper;

public final class MatchGroups {
    public final TypedWrapper result;

    public MatchGroups(TypedWrapper result) {
        this.result = result;
    }
}
