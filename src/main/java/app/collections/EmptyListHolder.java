/*
 * The shared empty list a screen's list field starts from (and returns to when its views go).
 */
package app.collections;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyListHolder() {
    }
}
