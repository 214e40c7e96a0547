/*
 * Reports algorithmic darkening as available when the base WebView check passes. Below API 29 it
 * also requires the installed WebView's version name to start with a major number of at least 105.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webkit.WebViewVersions;

/**
 * Feature which represents whether the current runtime version of the WebView supports algorithmic
 * darkening.
 */
public final class AlgorithmicDarkeningFeature extends NamedFeature {
    /**
     * Matches the leading run of digits in a version name, so "105.0.5195.136" yields 105.
     */
    public final Pattern mMajorVersionNumber = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public boolean isSupportedByFramework() {
        // Framework support starts at API 33.
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public boolean isSupportedByWebView() {
        Matcher matcher;
        boolean result = super.isSupportedByWebView();
        if (result && Build.VERSION.SDK_INT < 29) {
            // Requires WebView major version 105 or later.
            int state = WebViewVersions.STATE;
            PackageInfo webViewPackageInfo = Build.VERSION.SDK_INT >= 26 ? WebView.getCurrentWebViewPackage() : null;
            // No WebView package info (not available before API 26), or a version name without
            // leading digits, counts as unsupported.
            if (webViewPackageInfo == null) {
                return false;
            }
            matcher = this.mMajorVersionNumber.matcher(webViewPackageInfo.versionName);
            if (matcher.find()) {
                String majorVersionNumber = webViewPackageInfo.versionName.substring(matcher.start(), matcher.end());
                return Integer.parseInt(majorVersionNumber) >= 105;
            }
            return false;
        }
        return result;
    }
}
