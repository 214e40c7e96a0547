/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Kotlin's regex match result: the list of group values (internal there), read from the
 * java.util.regex.Matcher the wrapper holds in primary; a group that did not match gives "".
 */
package text;

import app.ui3.TypedWrapper;

import java.util.AbstractList;
import java.util.regex.Matcher;

public final class GroupValues extends AbstractList<String> {
    private final TypedWrapper result;

    public GroupValues(TypedWrapper result) {
        this.result = result;
    }

    @Override
    public String get(int index) {
        String group = ((Matcher) result.primary).group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return ((Matcher) result.primary).groupCount() + 1;
    }
}
