/*
 * A work state with no data, printed as IN_PROGRESS.
 */
package app.work;


public final class InProgressState extends OperationState {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
