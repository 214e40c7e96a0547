/*
 * Reports multiprocess mode only when the versioned check passes and MULTI_PROCESS is available.
 * In that case it reads isMultiProcessEnabled from the statics.
 */
package app.webview;

import x6.e_2;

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
        if (e_2.o("MULTI_PROCESS")) {
            int state = WebViewVersions.STATE;
            // The statics must be supported before the flag can be queried, and if they are not,
            // it throws.
            if (!FeatureRegistry.STATICS.isSupportedByWebView()) {
                throw FeatureRegistry.unsupportedOperation();
            }
            return GlueFactoryHolder.FACTORY.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
