/*
 * A pair of values with public fields, as the library screen's selection collector reads it: first
 * the edit-mode flag, second the selected ids.
 */
package core;

public final class AdLoadResult {
    public final Object first;
    public final Object second;

    public AdLoadResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
