/*
 * An options value with no fields of its own, and DEFAULT is a shared instance. equals needs the
 * other object to be this instance or another EmptyOptions.
 */
package app.auth;

import java.util.Arrays;

import com.google.android.gms.common.api.Api.ApiOptions;

import com.google.android.gms.common.internal.Objects;

public final class EmptyOptions implements ApiOptions {

    public static final EmptyOptions DEFAULT = new EmptyOptions();

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            return (other instanceof EmptyOptions) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance returns the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
