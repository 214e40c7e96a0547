/*
 * A work state with no data, printed as SUCCESS.
 */
package app.work;

import com.bumptech.glide.c_2;

public final class SuccessState extends c_2 {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
