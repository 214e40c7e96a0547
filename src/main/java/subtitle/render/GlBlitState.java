/*
 * Holds the lazily built program, quad buffer and locations for copying a texture to the window.
 */
package subtitle.render;

public final class GlBlitState {
    public int program;
    public int vertexBuffer;
    public int positionLocation;
    public int texCoordLocation;
    public int samplerLocation;
    public boolean initialized;
}
