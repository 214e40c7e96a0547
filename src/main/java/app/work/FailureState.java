/*
 * A work state that carries the cause of a failure.
 */
package app.work;

import com.bumptech.glide.c_2;

public final class FailureState extends c_2 {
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
