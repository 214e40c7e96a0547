/*
 * Player listener of one lane's renderer: when the player shows the first frame after a rebind,
 * the renderer stops clearing to black.
 */
package subtitle.render;

import androidx.media3.common.Player;

public final class RendererListener implements Player.Listener {
    public final VideoSurfaceRenderer renderer;

    public RendererListener(VideoSurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onRenderedFirstFrame() {
        if (!renderer.released) {
            renderer.renderThread.post(() -> {
                renderer.dropFrames = true;
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
