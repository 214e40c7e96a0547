/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * A library's typed record (type 1 is the legacy kind that TypedWrapper.processLegacyEntries reads).
 */
package records;

public final class RecordItem {
    public int type;
}
