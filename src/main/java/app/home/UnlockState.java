/*
 * Immutable pairing of an episode index with its UnlockEpisodeResponse, compared by value, so two
 * states with the same index and equal responses count as equal.
 */
package app.home;

import com.fenvaro.ellatia.entity.UnlockEpisodeResponse;

public final class UnlockState {
    public final int episodeIndex;
    public final UnlockEpisodeResponse result;

    public UnlockState(int episodeIndex, UnlockEpisodeResponse result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        this.episodeIndex = episodeIndex;
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnlockState)) return false;
        
        return this.episodeIndex == ((UnlockState) other).episodeIndex && kotlin.jvm.internal.Intrinsics.areEqual(this.result, ((UnlockState) other).result);
    }

    @Override
    public final int hashCode() {
        // Example: index 2 and a result hash of 100 give 100 + 2 * 31 = 162, since
        // Integer.hashCode(2) is 2.
        return this.result.hashCode() + Integer.hashCode(this.episodeIndex) * 31;
    }

    @Override
    public final String toString() {
        return "UnlockState(episodeIndex=" + this.episodeIndex + ", result=" + this.result + ")";
    }
}
