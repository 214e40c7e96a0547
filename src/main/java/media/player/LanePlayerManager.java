/*
 * Keeps ExoPlayer instances keyed by lane number in playersByLane, and getPlayer returns the one
 * paired with a lane.
 */
package media.player;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import subtitle.render.RenderConfig;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LanePlayerManager {
    public static final AudioAttributes AUDIO_ATTRIBUTES = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
    public boolean initialized;
    public boolean released;
    public final Context context;
    public final DefaultTrackSelector trackSelector;
    public final HashMap playersByLane;

    public LanePlayerManager(Context context, RenderConfig rc, DefaultTrackSelector trackSelector) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.trackSelector = trackSelector;
        playersByLane = new HashMap();
    }

    public final ExoPlayer getPlayer(int lane) {
        // The int lane is boxed to an Integer, so the lookup matches only entries stored under
        // Integer keys.
        Object player = playersByLane.get(lane);
        if (player == null) {
            // A lane with no entry, or one mapped to null, throws IllegalStateException with the
            // lane number in the message.
            throw new IllegalStateException("No player paired with lane " + lane);
        }
        return (ExoPlayer) player;
    }
}
