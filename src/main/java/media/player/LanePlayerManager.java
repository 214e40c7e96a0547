/*
 * Keeps ExoPlayer instances keyed by lane number in playersByLane, and getPlayer returns the one
 * paired with a lane.
 */
package media.player;

import N0.z_2;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import util.StringBuilderHelper;

public final class LanePlayerManager {
    public static final E0.e_2 sharedPool = new E0.e_2(3);
    public boolean initialized;
    public final Context context;
    public final h1.c_2 trackSelector;
    public final HashMap playersByLane;

    public LanePlayerManager(Context context, z_2 rc, h1.c_2 trackSelector) {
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
            throw new IllegalStateException(StringBuilderHelper.format(lane, "No player paired with lane ").toString());
        }
        return (ExoPlayer) player;
    }
}
