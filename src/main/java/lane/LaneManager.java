/*
 * The lanes of a controller and the callbacks it plans with: item count, media source and start
 * position of a page position, and the notice that a lane was rebound to a position.
 */
package lane;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LaneManager {
    public final List<LaneState> lanes;
    public final Function0<Integer> itemCountProvider;
    public final Function1<Integer, MediaSource> mediaSourceProvider;
    public final Function1<Integer, Long> startPositionProvider;
    public final Function2<Integer, Integer, Unit> reboundCallback;

    public LaneManager(List<LaneState> lanes, Function0<Integer> itemCountProvider, Function1<Integer, MediaSource> mediaSourceProvider,
            Function1<Integer, Long> startPositionProvider, Function2<Integer, Integer, Unit> reboundCallback) {
        this.lanes = lanes;
        this.itemCountProvider = itemCountProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.startPositionProvider = startPositionProvider;
        this.reboundCallback = reboundCallback;
    }
}
