/*
 * Load control that stops loading for a player that is not playing (playWhenReady false) once it
 * has 1500 ms buffered. In all other cases it defers to DefaultLoadControl.
 */
package media.player;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

public final class TellaToLoadControl extends DefaultLoadControl {
    public final long bufferThreshold;

    public TellaToLoadControl() {
        super(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), 5000, 20000, 500, 1000, C.LENGTH_UNSET, true, 0, false);
        bufferThreshold = 1500;
    }

    @Override
    public final boolean shouldContinueLoading(LoadControl.Parameters parameters) {
        // When not playing, 1,500,000 us buffered gives 1500 and returns false, while 1,499,999
        // gives 1499 and defers to the superclass.
        if (!parameters.playWhenReady && parameters.bufferedDurationUs / 1000 >= bufferThreshold) {
            return false;
        }
        return super.shouldContinueLoading(parameters);
    }
}
