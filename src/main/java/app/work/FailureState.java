/*
 * A work state that carries the cause of a failure.
 */
package app.work;


public final class FailureState extends OperationState {
    public final Throwable throwable;

    public FailureState(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final String toString() {
        // Renders as FAILURE (message); a throwable with no message gives FAILURE (null).
        StringBuilder sb = new StringBuilder("FAILURE (");
        sb.append(this.throwable.getMessage());
        sb.append(')');
        return sb.toString();
    }
}
