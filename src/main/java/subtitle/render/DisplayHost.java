/*
 * The EGL display shared by every channel of a pool, counted: the first user initializes it
 * through initializer and the last release terminates it.
 */
package subtitle.render;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;

import kotlin.jvm.functions.Function0;

public final class DisplayHost {
    public int refCount;
    public Object display;
    public final Object initializer;

    public DisplayHost(int refCount) {
        this.refCount = refCount;
        this.initializer = (Function0<EGLDisplay>) () -> {
            EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                throw new RuntimeException("unable to initialize EGL display");
            }
            return eglDisplay;
        };
    }

    public void release() {
        if (refCount > 0 && --refCount == 0 && display != null) {
            EGL14.eglTerminate((EGLDisplay) display);
            display = null;
        }
    }
}
