/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * A library's value parsed from a type 1 record.
 */
package records;

public final class RecordValue {
    public final RecordItem item;

    public RecordValue(RecordItem item) throws RecordException {
        this.item = item;
    }
}
