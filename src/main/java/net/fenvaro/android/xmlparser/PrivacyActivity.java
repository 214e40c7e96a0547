/*
 * Shows the privacy policy (string privacy_policy_url) in a web view, with a progress bar until
 * the page has loaded.
 */
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds the screen in code: a frame stacking a web view that loads the privacy_policy_url string,
 * a hidden error view, and a centered progress bar on top. The bar hides when the web view client
 * reports a finished page, and the static start opens the screen from any activity.
 */
public class PrivacyActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar loadingView;
    public View errorView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        loadingView = new ProgressBar(this);
        errorView = new View(this);
        errorView.setVisibility(View.GONE);
        root.addView(webView);
        root.addView(errorView);
        // Added last, so the frame draws the bar above the web view; the wrap-content size with
        // center gravity keeps it small and centered.
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        // The client is set before loadUrl, so onPageFinished already fires for the first page
        // load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getString(com.fenvaro.ellatia.R.string.privacy_policy_url));
    }
}
