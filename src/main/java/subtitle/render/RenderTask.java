/*
 * Work run on a renderer's render thread, chosen by kind: 0 sets up the decoder side (pbuffer,
 * external texture, SurfaceTexture and Surface, first-pass program and quad), 1 releases it, and 4
 * starts a reset after a rebind, clearing to black until the new episode's first frame.
 */
package subtitle.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 builds the decoder side and kind 1 releases it; every other kind, not only 4, takes the
 * reset path.
 */
public final class RenderTask implements Function0<Unit> {
    /**
     * Passes the quad position straight through and maps each texture coordinate by uTexMatrix,
     * the transform the SurfaceTexture gives for its frame.
     */
    private static final String VERTEX_SHADER = "attribute vec2 aPosition;\nattribute vec2 aTexCoord;\nuniform mat4 uTexMatrix;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = vec4(aPosition, 0.0, 1.0);\n  vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n}\n";
    /**
     * Sampling an external OES texture needs this extension and the samplerExternalOES type
     * instead of sampler2D.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "uniform samplerExternalOES uTexSampler;\nvarying vec2 vTexCoord;\nvoid main() {\n  gl_FragColor = texture2D(uTexSampler, vTexCoord);\n}\n";

    public final VideoSurfaceRenderer renderer;
    public final int kind;

    public RenderTask(VideoSurfaceRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        VideoSurfaceRenderer r = renderer;
        switch (kind) {
            case 0: {
                // A pbuffer makes the EGL context current before any window surface exists, since
                // the GL calls below need a current context.
                r.pbufferSurface = r.eglCore.createPbufferSurface();
                r.eglCore.makeCurrent(r.pbufferSurface);
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                r.oesTexture = ids[0];
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, r.oesTexture);
                // External textures take only NEAREST or LINEAR filtering, with no mipmaps.
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                r.surfaceTexture = new SurfaceTexture(r.oesTexture);
                // Frame callbacks go to the render thread's handler, so renderFrame runs on the
                // thread where this context is current.
                r.surfaceTexture.setOnFrameAvailableListener(r.frameAvailableListener, r.renderThread.handler);
                // The decoder writes its frames into this Surface, and they arrive in oesTexture.
                r.surface = new Surface(r.surfaceTexture);
                r.program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
                // The attribute and uniform locations are looked up once here for later draws.
                r.positionLocation = GLES20.glGetAttribLocation(r.program, "aPosition");
                r.texCoordLocation = GLES20.glGetAttribLocation(r.program, "aTexCoord");
                r.samplerLocation = GLES20.glGetUniformLocation(r.program, "uTexSampler");
                r.transformLocation = GLES20.glGetUniformLocation(r.program, "uTexMatrix");
                GLES20.glGenBuffers(1, ids, 0);
                r.vertexBuffer = ids[0];
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, r.vertexBuffer);
                // 64 bytes is the 16 floats of QUAD_VERTICES at 4 bytes each.
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 64, GlUtil.createFloatBuffer(GlUtil.QUAD_VERTICES), GLES20.GL_STATIC_DRAW);
                // Unbinding keeps later buffer calls from changing the quad buffer.
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                break;
            }
            case 1:
                r.release();
                break;
            default:
                // Frames are dropped and the surface is cleared to black until RendererListener
                // sets dropFrames back to true when the player shows its first frame.
                r.resetPending = true;
                r.dropFrames = false;
                r.clearSurface();
                break;
        }
        return Unit.INSTANCE;
    }
}
