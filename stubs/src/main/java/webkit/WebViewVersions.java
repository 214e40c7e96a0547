/*
 * STAND-IN (shape only) for the static that R8 left in app.webview's features where it inlined a
 * call into the served androidx.webkit (the read only makes sure that class is set up): the field
 * they read, nothing more.
 */
package webkit;

public final class WebViewVersions {
    public static int STATE;
}
