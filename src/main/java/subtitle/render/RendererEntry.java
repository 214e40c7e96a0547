/*
 * Holds, without logic, the parts of one render channel that EglLifecycleAction creates together
 * and later releases together: its index, texture view, renderer and the EGL core the renderer was
 * built with.
 */
package subtitle.render;

/**
 * 单个渲染通道的捆绑数据。
 *
 * @property index        通道索引（0-based）
 * @property surfaceView  通道的 RenderTextureView
 * @property renderer     通道的 VideoSurfaceRenderer
 * @property eglCore      底层 EGL 核心（每个通道各有一个）
 */
public final class RendererEntry {

    public final int index;
    public final RenderTextureView surfaceView;
    public final VideoSurfaceRenderer renderer;
    public final EglCore eglCore;

    public RendererEntry(int index, RenderTextureView surfaceView, VideoSurfaceRenderer renderer,
            EglCore eglCore) {
        this.index = index;
        this.surfaceView = surfaceView;
        this.renderer = renderer;
        this.eglCore = eglCore;
    }

}
