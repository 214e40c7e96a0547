/*
 * STAND-IN (shape only) for androidx.webkit's feature base (androidx.webkit.internal.ApiFeature),
 * whose constructor is package-private in the served library, so app.webview's features can't
 * extend it. Its WebView check asks the served library's feature of the same public name.
 */
package app.webview;

import androidx.webkit.internal.ApiFeature;

public abstract class NamedFeature {
    public final String publicFeatureValue;
    public final String internalFeatureValue;

    public NamedFeature(String publicFeatureValue, String internalFeatureValue) {
        this.publicFeatureValue = publicFeatureValue;
        this.internalFeatureValue = internalFeatureValue;
    }

    public abstract boolean isSupportedByFramework();

    public boolean isSupportedByWebView() {
        ApiFeature feature = served();
        return feature != null && feature.isSupportedByWebView();
    }

    /** The served library's feature with this public name, or null. */
    ApiFeature served() {
        for (ApiFeature feature : ApiFeature.values()) {
            if (feature.getPublicFeatureName().equals(publicFeatureValue)) {
                return feature;
            }
        }
        return null;
    }
}
