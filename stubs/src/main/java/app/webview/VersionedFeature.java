/*
 * STAND-IN (shape only) for androidx.webkit's features that carry their framework level
 * (ApiFeature's subclasses, package-private constructors in the served library; the int is R8's
 * merged kind). Its framework check, like NamedFeature's WebView check, asks the served library's
 * feature of the same public name.
 */
package app.webview;

import androidx.webkit.internal.ApiFeature;

public abstract class VersionedFeature extends NamedFeature {
    public VersionedFeature(int kind, String publicFeatureValue, String internalFeatureValue) {
        super(publicFeatureValue, internalFeatureValue);
    }

    @Override
    public boolean isSupportedByFramework() {
        ApiFeature feature = served();
        return feature != null && feature.isSupportedByFramework();
    }
}
