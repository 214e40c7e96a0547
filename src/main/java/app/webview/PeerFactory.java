/*
 * Builds the peer of a WebView boundary object on first use: kind 0 wraps a JS reply proxy
 * boundary in androidx.webkit's reply proxy, which WebBridgeHolder.onPostMessage hands on.
 */
package app.webview;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class PeerFactory implements Callable<Object> {
    public final int kind;
    public final Object boundary;

    public PeerFactory(int kind, Object boundary) {
        this.kind = kind;
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) boundary);
    }
}
