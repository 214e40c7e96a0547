/*
 * Takes video frames from a SurfaceTexture into oesTexture and draws them to an EGL window surface
 * in two passes: first into an intermediate texture-backed framebuffer using the SurfaceTexture
 * transform matrix, then a plain copy of that texture to the window at the stored surface size.
 * The constructor runs setup on the RenderThread and waits for it, then registers for surface
 * lifecycle events from the SurfaceHost. attachWindowSurface swaps in a new window surface and
 * draws at once, renderFrame draws the latest frame, and release frees everything. Each of these
 * makes an EglCore surface current itself before doing GL work, and reportFatal classifies an
 * error and reports it once.
 */
package subtitle.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.media3.fenvaro.tellato.RendererFatalEvent;
import androidx.media3.fenvaro.tellato.RendererFatalReason;

import java.util.Locale;

import tellato.playback.TellaToAction;

public final class VideoSurfaceRenderer {
    /**
     * Identifies this renderer in every RendererFatalEvent it reports.
     */
    public final int sessionId;
    public final EglCore eglCore;
    public final RenderThread renderThread;
    public final SurfaceHost view;
    public final TellaToAction eventListener;
    /**
     * Refilled from the SurfaceTexture on each drawn frame and passed to the first-pass program
     * through transformLocation.
     */
    public final float[] transformMatrix;
    /**
     * EGL_NO_SURFACE whenever there is no usable window; renderFrame then only latches frames, and
     * a failed swap resets it to this value.
     */
    public EGLSurface windowSurface;
    public final GlBlitState blitState;
    /**
     * Set by the first reportFatal so that later errors are not passed to the listener again.
     */
    public volatile boolean errorReported;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int oesTexture;
    public int program;
    public int vertexBuffer;
    /**
     * Locations start at -1, the value GL returns for a name it cannot find, until setup assigns
     * them.
     */
    public int positionLocation;
    public int texCoordLocation;
    public int samplerLocation;
    public int transformLocation;
    /**
     * The intermediate framebuffer and texture use 0 for not yet created; intermediateWidth and
     * intermediateHeight hold the size they were allocated at.
     */
    public int intermediateFramebuffer;
    public int intermediateTexture;
    public int intermediateWidth;
    public int intermediateHeight;
    /**
     * Fallback current surface used to latch frames and to delete GL objects when no window
     * surface exists.
     */
    public EGLSurface pbufferSurface;

    /**
     * Only read while resetPending is set: true lets the next frame draw and clears the reset,
     * false keeps clearing to black.
     */
    public boolean dropFrames;
    /**
     * When positive, used instead of surfaceWidth/surfaceHeight as the size of the intermediate
     * texture.
     */
    public int overrideWidth;
    public int overrideHeight;
    /**
     * Last positive view size seen at attach; also the viewport of the final copy to the window.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean resetPending;
    /**
     * When true, renderFrame returns without touching GL.
     */
    public boolean released;

    public final ListItem frameAvailableListener;

    public VideoSurfaceRenderer(int sessionId, EglCore eglCore, RenderThread renderThread, SurfaceHost surfaceHost, TellaToAction eventListener) {
        this.sessionId = sessionId;
        this.eglCore = eglCore;
        this.renderThread = renderThread;
        this.view = surfaceHost;
        this.eventListener = eventListener;
        this.positionLocation = -1;
        this.texCoordLocation = -1;
        this.samplerLocation = -1;
        this.transformLocation = -1;
        this.transformMatrix = new float[16];
        this.windowSurface = EGL14.EGL_NO_SURFACE;
        this.pbufferSurface = EGL14.EGL_NO_SURFACE;
        // Blit locations start at -1 and initialized starts false, so the first drawn frame builds
        // the copy program.
        GlBlitState blitState = new GlBlitState();
        blitState.positionLocation = -1;
        blitState.texCoordLocation = -1;
        blitState.samplerLocation = -1;
        this.blitState = blitState;
        this.frameAvailableListener = new ListItem(this);
        // Blocks until RendererTasks(this, 0) has run on the render thread; if it throws or takes
        // over 5000 ms the constructor throws and no lifecycle listener is registered.
        RenderThread.runBlocking(renderThread, new RenderTask(this, 0));
        surfaceHost.setSurfaceLifecycleListener(new SurfaceCallbacks(this));
    }

    public static final void reportFatal(VideoSurfaceRenderer renderer, RuntimeException error) {
        // Only the first error is reported; every later call returns at once.
        if (!renderer.errorReported) {
            renderer.errorReported = true;
            String message = error.getMessage();
            String text;
            // A null message becomes empty text, which matches no keyword and gives OTHER.
            if (message != null) {
                text = message.toLowerCase(Locale.ROOT);
            } else {
                text = "";
            }
            // Classify the failure by keywords found in the exception message.
            RendererFatalReason reason;
            // Checks run in order on lowercased text and the first match wins: "eglMakeCurrent
            // failed in shader" contains "eglmakecurrent" and becomes EGL_MAKE_CURRENT_FAILED, not
            // GL_PROGRAM_FAILED.
            if (text.contains("eglmakecurrent")) {
                reason = RendererFatalReason.EGL_MAKE_CURRENT_FAILED;
            } else if (text.contains("eglcreatewindowsurface") || text.contains("egl_no_surface")
                    || text.contains("abandoned") || text.contains("buffer queue")) {
                reason = RendererFatalReason.EGL_SURFACE_LOST;
            } else if (text.contains("compile") || text.contains("link") || text.contains("program")
                    || text.contains("shader")) {
                reason = RendererFatalReason.GL_PROGRAM_FAILED;
            } else {
                reason = RendererFatalReason.OTHER;
            }
            // Listener exceptions are swallowed, so reportFatal never throws because of the
            // listener.
            try {
                renderer.eventListener.invoke(new RendererFatalEvent(renderer.sessionId, reason, error));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Replaces the window surface with one built on the given Surface and draws immediately;
     * renderFrame makes the new surface current.
     */
    public static final void attachWindowSurface(VideoSurfaceRenderer renderer, Surface surface) {
        EGLSurface oldSurface = renderer.windowSurface;
        EglCore eglCore = renderer.eglCore;
        // Any earlier window surface is released before the new one is created.
        if (oldSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(oldSurface);
            renderer.windowSurface = EGL14.EGL_NO_SURFACE;
        }
        // Attribute list terminated by EGL_NONE.
        int[] attributes = {EGL14.EGL_NONE};
        EGLDisplay display = (EGLDisplay) eglCore.display;
        EGLConfig config = (EGLConfig) eglCore.config;
        // Fails early with IllegalStateException when EglCore has no config.
        if (config == null) {
            throw new IllegalStateException("Required value was null.");
        }
        EGLSurface newSurface = EGL14.eglCreateWindowSurface(display, config, surface, attributes, 0);
        EglCore.checkEglError("eglCreateWindowSurface");
        // The message contains "eglcreatewindowsurface", so reportFatal would classify it as
        // EGL_SURFACE_LOST.
        if (newSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface returned EGL_NO_SURFACE");
        }
        renderer.windowSurface = newSurface;
        int width = renderer.view.getWidth();
        int height = renderer.view.getHeight();
        // Only positive sizes overwrite the stored ones, so a view not yet laid out keeps the last
        // size: stored width 1080 with view width 0 stays 1080.
        if (width > 0) {
            renderer.surfaceWidth = width;
        }
        if (height > 0) {
            renderer.surfaceHeight = height;
        }
        // Draws the latest frame right away, or clears to black while a reset is pending.
        renderer.renderFrame();
    }

    /**
     * Fills the window surface with opaque black and presents it; does nothing when there is no
     * window surface.
     */
    public final void clearSurface() {
        EGLSurface eGLSurface = this.windowSurface;
        if (eGLSurface != EGL14.EGL_NO_SURFACE) {
            this.eglCore.makeCurrent(eGLSurface);
            // Framebuffer 0 is the window surface, so the clear does not land in the intermediate
            // framebuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(16384);
            // A failed swap drops the window surface, so later frames take the pbuffer path and
            // only latch.
            if (!EGL14.eglSwapBuffers((EGLDisplay) this.eglCore.display, this.windowSurface)) {
                this.eglCore.releaseSurface(this.windowSurface);
                this.windowSurface = EGL14.EGL_NO_SURFACE;
            }
        }
    }

    /**
     * Latches the newest SurfaceTexture frame and, when a window surface exists, draws it through
     * the intermediate framebuffer and presents it with the frame timestamp. Returns quietly when
     * released, without a SurfaceTexture or without any surface; it can throw while building the
     * intermediate framebuffer.
     */
    public final void renderFrame() {
        if (this.released) {
            return;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture == null) {
            return;
        }
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        boolean hasWindowSurface = this.windowSurface != noSurface;
        // The pbuffer stands in for a missing window so that a context can still be current while
        // the frame is latched.
        EGLSurface targetSurface = hasWindowSurface ? this.windowSurface : this.pbufferSurface;
        if (targetSurface == noSurface) {
            return;
        }
        // updateTexImage needs the owning context current, so makeCurrent must come first.
        this.eglCore.makeCurrent(targetSurface);
        surfaceTexture.updateTexImage();
        // Without a window the frame is consumed but nothing is drawn.
        if (!hasWindowSurface) {
            return;
        }
        // While a reset is pending, each frame clears to black and the flag stays set; with
        // dropFrames true the flag is cleared and this frame draws normally.
        if (this.resetPending) {
            if (this.dropFrames) {
                this.resetPending = false;
            } else {
                clearSurface();
                return;
            }
        }
        surfaceTexture.getTransformMatrix(this.transformMatrix);
        long timestampNs = surfaceTexture.getTimestamp();
        int width;
        // Size precedence is override, then stored surface, then view: overrideWidth 0,
        // surfaceWidth 1080 and view width 1000 give 1080.
        if (this.overrideWidth > 0) {
            width = this.overrideWidth;
        } else if (this.surfaceWidth > 0) {
            width = this.surfaceWidth;
        } else {
            width = this.view.getWidth();
        }
        int height;
        if (this.overrideHeight > 0) {
            height = this.overrideHeight;
        } else if (this.surfaceHeight > 0) {
            height = this.surfaceHeight;
        } else {
            height = this.view.getHeight();
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        // Rebuilt on first use and on any size change: going from 1080x1920 to 720x1280 deletes
        // both objects and allocates a new 720x1280 texture.
        if (this.intermediateTexture == 0 || this.intermediateWidth != width || this.intermediateHeight != height) {
            int oldTexture = this.intermediateTexture;
            if (oldTexture != 0) {
                int[] textureIds = {oldTexture};
                GLES20.glDeleteTextures(1, textureIds, 0);
                this.intermediateTexture = 0;
            }
            int oldFramebuffer = this.intermediateFramebuffer;
            if (oldFramebuffer != 0) {
                int[] framebufferIds = {oldFramebuffer};
                GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
                this.intermediateFramebuffer = 0;
            }
            int[] newTextureIds = new int[1];
            GLES20.glGenTextures(1, newTextureIds, 0);
            this.intermediateTexture = newTextureIds[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, newTextureIds[0]);
            // Allocates storage at the new size without uploading any pixels.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            int[] newFramebufferIds = new int[1];
            GLES20.glGenFramebuffers(1, newFramebufferIds, 0);
            this.intermediateFramebuffer = newFramebufferIds[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, newFramebufferIds[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.intermediateTexture, 0);
            int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            // Unbinds before the status check can throw, so a failure never leaves the new
            // framebuffer bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // On failure intermediateWidth/Height keep the old size, so the next frame sees a
            // mismatch and rebuilds again.
            if (glCheckFramebufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Intermediate FBO incomplete: status=0x" + Integer.toHexString(glCheckFramebufferStatus));
            }
            this.intermediateWidth = width;
            this.intermediateHeight = height;
        }
        // First pass draws oesTexture into the intermediate texture with the transform matrix;
        // each vertex is 16 bytes, position at offset 0 and texture coordinate at offset 8, and
        // four vertices make the quad.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.intermediateFramebuffer);
        GLES20.glViewport(0, 0, this.intermediateWidth, this.intermediateHeight);
        GLES20.glUseProgram(this.program);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBuffer);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(36197, this.oesTexture);
        GLES20.glUniform1i(this.samplerLocation, 0);
        GLES20.glUniformMatrix4fv(this.transformLocation, 1, false, this.transformMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes and bindings are undone so the copy pass starts from a known state.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(36197, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlBlitState blitState = this.blitState;
        int sourceTexture = this.intermediateTexture;
        // The copy uses the stored surface size (the view size when none is stored), not the
        // intermediate size, so an override is scaled: a 540x960 intermediate is stretched over a
        // 1080x1920 viewport.
        int viewportWidth = this.surfaceWidth > 0 ? this.surfaceWidth : this.view.getWidth();
        int viewportHeight = this.surfaceHeight > 0 ? this.surfaceHeight : this.view.getHeight();
        // Built lazily on the first drawn frame and again after release resets initialized; its
        // shader samples the texture without a transform because the first pass already applied
        // it.
        if (!blitState.initialized) {
            blitState.program = GlUtil.createProgram("\n            attribute vec2 aPosition;\n            attribute vec2 aTexCoord;\n            varying vec2 vTexCoord;\n            void main() {\n                gl_Position = vec4(aPosition, 0.0, 1.0);\n                vTexCoord = aTexCoord;\n            }\n            ",
                    "\n            precision mediump float;\n            uniform sampler2D uTexSampler;\n            varying vec2 vTexCoord;\n            void main() {\n                gl_FragColor = texture2D(uTexSampler, vTexCoord);\n            }\n            ");
            blitState.positionLocation = GLES20.glGetAttribLocation(blitState.program, "aPosition");
            blitState.texCoordLocation = GLES20.glGetAttribLocation(blitState.program, "aTexCoord");
            blitState.samplerLocation = GLES20.glGetUniformLocation(blitState.program, "uTexSampler");
            int[] bufferIds = new int[1];
            GLES20.glGenBuffers(1, bufferIds, 0);
            blitState.vertexBuffer = bufferIds[0];
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, blitState.vertexBuffer);
            // 64 bytes holds four 16-byte vertices, matching the four-vertex draw and the 16-byte
            // stride used in both passes.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 64, GlUtil.createFloatBuffer(GlUtil.QUAD_VERTICES), GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            blitState.initialized = true;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        GLES20.glUseProgram(blitState.program);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, blitState.vertexBuffer);
        GLES20.glVertexAttribPointer(blitState.positionLocation, 2, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glEnableVertexAttribArray(blitState.positionLocation);
        GLES20.glVertexAttribPointer(blitState.texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, 8);
        GLES20.glEnableVertexAttribArray(blitState.texCoordLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);
        GLES20.glUniform1i(blitState.samplerLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(blitState.positionLocation);
        GLES20.glDisableVertexAttribArray(blitState.texCoordLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Stamps the frame with the SurfaceTexture time before the swap queues it.
        EGLExt.eglPresentationTimeANDROID((EGLDisplay) this.eglCore.display, this.windowSurface, timestampNs);
        if (!EGL14.eglSwapBuffers((EGLDisplay) this.eglCore.display, this.windowSurface)) {
            this.eglCore.releaseSurface(this.windowSurface);
            this.windowSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    /**
     * Frees all GL objects, the Surface and SurfaceTexture, and both EGL surfaces. GL deletes need
     * a current surface, so it uses the window surface, else the pbuffer, creating one if neither
     * exists. It does not set released.
     */
    public final void release() {
        EglCore eglCore = this.eglCore;
        EGLSurface eGLSurface = this.windowSurface;
        EGLSurface eGLSurface2 = EGL14.EGL_NO_SURFACE;
        if (eGLSurface == eGLSurface2) {
            eGLSurface = this.pbufferSurface;
            if (eGLSurface == eGLSurface2) {
                eGLSurface = eglCore.createPbufferSurface();
                this.pbufferSurface = eGLSurface;
            }
        }
        eglCore.makeCurrent(eGLSurface);
        GlBlitState blitState = this.blitState;
        if (blitState.program != 0) {
            GLES20.glDeleteProgram(blitState.program);
            blitState.program = 0;
        }
        if (blitState.vertexBuffer != 0) {
            int[] bufferIds = {blitState.vertexBuffer};
            GLES20.glDeleteBuffers(1, bufferIds, 0);
            blitState.vertexBuffer = 0;
        }
        // Cleared so a later renderFrame would build the copy program and buffer again.
        blitState.initialized = false;
        // Zero checks skip objects that were never created, so release also works after partial
        // setup or a second call.
        if (this.intermediateTexture != 0) {
            int[] textureIds = {this.intermediateTexture};
            GLES20.glDeleteTextures(1, textureIds, 0);
            this.intermediateTexture = 0;
        }
        if (this.intermediateFramebuffer != 0) {
            int[] framebufferIds = {this.intermediateFramebuffer};
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            this.intermediateFramebuffer = 0;
        }
        if (this.vertexBuffer != 0) {
            int[] vertexBufferIds = {this.vertexBuffer};
            GLES20.glDeleteBuffers(1, vertexBufferIds, 0);
            this.vertexBuffer = 0;
        }
        if (this.program != 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
        if (this.oesTexture != 0) {
            int[] oesTextureIds = {this.oesTexture};
            GLES20.glDeleteTextures(1, oesTextureIds, 0);
            this.oesTexture = 0;
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }
        this.surface = null;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // With surfaceTexture null, renderFrame returns early from now on.
        this.surfaceTexture = null;
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        // Detaches the context first so neither surface is current when it is destroyed.
        EGL14.eglMakeCurrent((EGLDisplay) eglCore.display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
        if (this.pbufferSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(this.pbufferSurface);
            this.pbufferSurface = EGL14.EGL_NO_SURFACE;
        }
        if (this.windowSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(this.windowSurface);
            this.windowSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
