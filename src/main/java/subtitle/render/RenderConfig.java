/*
 * Carries the inputs that EglLifecycleAction reads to build render channels. It also holds the
 * entries list that creation fills and release clears, and the DisplayHost that every channel's
 * EGL core counts against.
 */
package subtitle.render;

import android.content.Context;

import tellato.playback.TellaToAction;

import java.util.ArrayList;

/**
 * 渲染池配置：保存创建渲染通道（[RendererEntry]）所需的参数与通道列表。
 *
 * 内部维护：
 * - [RendererEntry] 的可变列表，每个条目包含 Surface、Renderer 和 EGL 结构；
 * - [DisplayHost]，在所有渲染通道之间对 EGL 显示做引用计数。
 *
 * @property context         用于创建 Surface 的 Android Context
 * @property renderThread  各渲染通道共享的 RenderThread
 * @property poolSize        预创建的渲染通道数量，必须大于 0
 * @property alpha           传给每个 RenderTextureView 的值，非正数按 0 处理
 * @property textOutput      传给每个 VideoSurfaceRenderer
 */
public final class RenderConfig {

        public boolean released;
        public final Context context;
        public final RenderThread renderThread;
        public final int poolSize;
        public final float alpha;
        public final TellaToAction textOutput;
        public final ArrayList entries;
        public final DisplayHost displayHost;

        public RenderConfig(Context context, RenderThread renderThread, int poolSize, float alpha,
            TellaToAction textOutput) {
        this.context = context;
        this.renderThread = renderThread;
        this.poolSize = poolSize;
        this.alpha = alpha;
        this.textOutput = textOutput;
        // The initial capacity matches poolSize, which is the number of entries one creation run
        // adds.
        this.entries = new ArrayList(poolSize);
        this.displayHost = new DisplayHost(0);
        // This check runs after every field is assigned; a pool size of 0 or less throws
        // IllegalArgumentException, so 0 gives the message ending "(was 0)".
        if (poolSize <= 0) {
            String message = "pool size must be > 0 (was " + poolSize + ')';
            throw new IllegalArgumentException(message.toString());
        }
    }

}
