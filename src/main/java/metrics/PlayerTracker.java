/*
 * Time-to-first-frame tracker of one lane: onLaneRebound restarts it for the new episode with the
 * preload status (LOADED or CACHED); the first rendered frame after that is reported once.
 */
package metrics;

import android.os.SystemClock;

import androidx.media3.common.Player;
import androidx.media3.fenvaro.tellato.MetricsReporter;
import androidx.media3.fenvaro.tellato.TtffEvent;

import kotlin.jvm.functions.Function0;

public final class PlayerTracker {
    public final MetricsReporter reporter;
    public final Function0<Long> clock = SystemClock::elapsedRealtime;
    public String episodeId = "";
    public String loadSource = TtffEvent.PRELOAD_STATUS_NONE;
    public long startTimeMs;
    public boolean reported = true;
    public final Player.Listener listener = new Player.Listener() {
        @Override
        public void onRenderedFirstFrame() {
            if (reported) return;
            reported = true;
            reporter.onTtff(new TtffEvent(episodeId, clock.invoke() - startTimeMs,
                    TtffEvent.PRELOAD_STATUS_CACHED.equals(loadSource), loadSource));
        }
    };

    public PlayerTracker(MetricsReporter reporter) {
        this.reporter = reporter;
    }
}
