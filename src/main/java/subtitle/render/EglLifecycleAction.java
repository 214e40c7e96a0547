/*
 * Builds or tears down the pool of render channels held by a RenderConfig. With mode 0 it creates
 * poolSize channels in order. Each channel gets its own EGL core (a ListAdapter) that shares the
 * first core's context, plus a texture view with a listener and a VideoSurfaceRenderer, and a
 * RendererEntry is appended for each. Any other mode runs a blocking RenderTask for each renderer
 * not yet released, destroys each context, gives back each core's DisplayHost count and empties
 * the list. Release can run again safely on the same entries because it resets each core's fields.
 */
package subtitle.render;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import tellato.playback.TellaToAction;

import java.util.Iterator;

/**
 * EGL 生命周期管理：mode 为 0 时按池大小创建渲染通道，否则释放 [RenderConfig] 中的全部渲染通道。
 */
public final class EglLifecycleAction implements kotlin.jvm.functions.Function0 {
    public final RenderConfig config;
    /**
     * A value of 0 selects creation, and every other value selects release.
     */
    public final int mode;

    public EglLifecycleAction(RenderConfig config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        RenderConfig renderConfig = this.config;


        switch (this.mode) {
            case 0: {
                // 第一个通道的 EGL 核心，其上下文供后续通道共享
                EglCore sharedCore = null;
                int index = 0;
                int n = renderConfig.poolSize;
                while (index < n) {
                    // Every core after the first shares the first core's context, because
                    // sharedCore is set once and then kept.
                    EGLContext shareContext = sharedCore != null ? (EGLContext) sharedCore.context : null;
                    DisplayHost displayHost = renderConfig.displayHost;
                    EglCore eglCore = new EglCore();
                    eglCore.displayHost = displayHost;
                    EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
                    eglCore.display = noDisplay;
                    EGLContext noContext = EGL14.EGL_NO_CONTEXT;
                    eglCore.context = noContext;
                    // 引用计数为 0 时由第一个使用者初始化 EGLDisplay
                    if (displayHost.refCount == 0) {
                        displayHost.display = (EGLDisplay) ((kotlin.jvm.functions.Function0) displayHost.initializer).invoke();
                    }
                    // Each core takes one count on the DisplayHost, which is given back in the
                    // catch below or during release. The initializer runs only while the count is
                    // 0, so all cores share one display.
                    ++displayHost.refCount;
                    EGLDisplay display = (EGLDisplay) displayHost.display;
                    if (display == null) {
                        --displayHost.refCount;
                        throw new IllegalStateException("initializeDisplay returned null");
                    }
                    eglCore.display = display;
                    eglCore.initialized = true;
                    shareContext = shareContext == null ? EGL14.EGL_NO_CONTEXT : shareContext;
                    try {
                        // A version 3 config and context are tried first. The context is kept only
                        // when it is not EGL_NO_CONTEXT and eglGetError returns EGL_SUCCESS; otherwise
                        // the core's context stays EGL_NO_CONTEXT and the fallback below runs.
                        EGLConfig eglConfig = eglCore.chooseConfig(3);
                        if (eglConfig != null) {
                            EGLContext created = EGL14.eglCreateContext((EGLDisplay) eglCore.display, eglConfig,
                                    shareContext, new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE }, 0);
                            if (created != EGL14.EGL_NO_CONTEXT && EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                                eglCore.config = eglConfig;
                                eglCore.context = created;
                            }
                        }
                        // GLES 3 不可用时回退到 GLES 2
                        if ((EGLContext) eglCore.context == EGL14.EGL_NO_CONTEXT) {
                            EGLConfig fallbackConfig = eglCore.chooseConfig(2);
                            // If there is no version 2 config either, creation throws, and the
                            // catch below undoes this core's display count.
                            if (fallbackConfig == null)
                                throw new RuntimeException("no EGL config");
                            EGLContext created = EGL14.eglCreateContext((EGLDisplay) eglCore.display, fallbackConfig,
                                    shareContext, new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
                            EglCore.checkEglError("eglCreateContext");
                            eglCore.config = fallbackConfig;
                            eglCore.context = created;
                        }
                    } catch (Throwable e) {
                        ((DisplayHost) eglCore.displayHost).release();
                        eglCore.initialized = false;
                        throw e;
                    }
                    if (sharedCore == null) {
                        sharedCore = eglCore;
                    }
                    Context context = renderConfig.context;
                    RenderTextureView textureView = new RenderTextureView(context, null);
                    float alpha = renderConfig.alpha;
                    // The negated comparison turns NaN, as well as zero and negatives, into 0.
                    if (!(alpha > 0.0F)) {
                        alpha = 0.0F;
                    }
                    textureView.alpha = alpha;
                    TextureListener listener = new TextureListener(textureView);
                    textureView.setOpaque(true);
                    textureView.setSurfaceTextureListener(listener);
                    RenderThread renderThread = renderConfig.renderThread;
                    TellaToAction textOutput = renderConfig.textOutput;
                    VideoSurfaceRenderer renderer = new VideoSurfaceRenderer(index, eglCore, renderThread, textureView,
                            textOutput);
                    // The entry index is the loop counter, so on an empty list it matches the
                    // entry's position in entries.
                    renderConfig.entries.add(new RendererEntry(index, textureView, renderer, eglCore));
                    ++index;
                }

                return kotlin.Unit.INSTANCE;
            }

            default: {
                Iterator iterator = renderConfig.entries.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    RendererEntry item = (RendererEntry)element;
                    VideoSurfaceRenderer renderer = item.renderer;
                    // The released flag makes this run once per renderer. Because the call blocks,
                    // the task has finished on the render thread before the context is destroyed
                    // below.
                    if (!renderer.released) {
                        RenderTask task = new RenderTask(renderer, 1);
                        RenderThread.runBlocking(renderer.renderThread, task);
                        renderer.released = true;
                    }

                    EglCore eglCore = item.eglCore;
                    EGLDisplay display = (EGLDisplay)eglCore.display;
                    if (display != EGL14.EGL_NO_DISPLAY) {
                        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
                        // The context is made non-current on this display before it is destroyed.
                        EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
                        EGLContext context = (EGLContext)eglCore.context;
                        if (context != EGL14.EGL_NO_CONTEXT) {
                            EGL14.eglDestroyContext((EGLDisplay)eglCore.display, context);
                        }

                        // The initialized flag stops the DisplayHost count from being given back
                        // twice for one core.
                        if (eglCore.initialized) {
                            ((DisplayHost)eglCore.displayHost).release();
                            eglCore.initialized = false;
                        }
                    }

                    // These fields are reset so that a later release of the same core skips every
                    // EGL call.
                    eglCore.display = EGL14.EGL_NO_DISPLAY;
                    eglCore.context = EGL14.EGL_NO_CONTEXT;
                    eglCore.config = null;
                }

                // The list is cleared so that a later creation run starts from an empty list.
                renderConfig.entries.clear();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
