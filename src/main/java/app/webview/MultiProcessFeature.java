/*
 * Reports multiprocess mode only when the versioned check passes and MULTI_PROCESS is available.
 * In that case it reads isMultiProcessEnabled from the statics.
 */
package app.webview;

import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import webkit.WebViewVersions;

/**
 * Feature which represents whether the multiprocess mode is enabled within the webview.
 */
public final class MultiProcessFeature extends VersionedFeature {

    public MultiProcessFeature(int i, String s, String s1) {
        super(i, s, s1);
    }

    @Override
    public boolean isSupportedByWebView() {
        if (!super.isSupportedByWebView()) {
            return false;
        }
        if (WebViewFeature.isFeatureSupported("MULTI_PROCESS")) {
            int state = WebViewVersions.STATE;
            // The statics must be supported before the flag can be queried, and if they are not,
            // it throws.
            if (!WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
                throw WebViewFeatureInternal.getUnsupportedOperationException();
            }
            return WebViewGlueCommunicator.getFactory().getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
