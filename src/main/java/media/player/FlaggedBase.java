/*
 * Pairs flags fixed at construction with a volatile version field that can change later. As the
 * preload manager's status control, flags is the preload range and version the current page:
 * positions within the range load ahead, the others in the window are only prepared.
 */
package media.player;

import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl;

public final class FlaggedBase implements TargetPreloadStatusControl<Integer> {
    public final int flags;
    public volatile int version;

    public FlaggedBase(int flags) {
        super();

        this.flags = flags;
    }

    @Override
    public TargetPreloadStatusControl.PreloadStatus getTargetPreloadStatus(Integer rankingData) {
        int distance = Math.abs(rankingData - version);
        if (distance <= flags) {
            return new DefaultPreloadManager.Status(DefaultPreloadManager.Status.STAGE_LOADED_TO_POSITION_MS, 1500L);
        }
        return new DefaultPreloadManager.Status(DefaultPreloadManager.Status.STAGE_SOURCE_PREPARED);
    }
}
