/*
 * Small GLES 2 helpers for the renderers: shader programs, float buffers and the full-screen quad
 * (x, y, s, t per vertex, drawn as a triangle strip).
 */
package subtitle.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {
    /**
     * Four vertices of four floats each (x, y in clip space, then s, t), ordered bottom-left,
     * bottom-right, top-left, top-right, so a four-vertex triangle strip covers the whole target;
     * 16 floats make the 64 bytes that RenderTask uploads.
     */
    public static final float[] QUAD_VERTICES = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    private GlUtil() {}

    /**
     * Compiles both stages and links them; a shader that fails to compile throws from
     * compileShader before linking, and a failed link deletes the program and throws with the
     * driver's log.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    /**
     * Returns the shader id only when compilation succeeded; otherwise the shader is deleted and
     * its info log goes into the exception.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        // A direct buffer in native byte order, at 4 bytes per float (16 floats give 64 bytes),
        // lets GL read the data in place.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position after the last value, so it is rewound to 0 for GL to read from
        // the start.
        buffer.put(values).position(0);
        return buffer;
    }
}
