/*
 * A work state with no data, printed as IN_PROGRESS.
 */
package app.work;

import com.bumptech.glide.c_2;

public final class InProgressState extends c_2 {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
