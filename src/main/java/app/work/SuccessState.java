/*
 * A work state with no data, printed as SUCCESS.
 */
package app.work;


public final class SuccessState extends OperationState {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
