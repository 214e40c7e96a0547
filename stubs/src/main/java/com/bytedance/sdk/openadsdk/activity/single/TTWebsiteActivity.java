/*
 * STAND-IN for the Pangle ad SDK's privacy/website screen (Pangle is not served here). Only the
 * click entry that app code merged with Pangle's calls; no Pangle ad is ever loaded, so it is
 * never reached and does nothing.
 */
package com.bytedance.sdk.openadsdk.activity.single;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.ivm.ivm;
import com.bytedance.sdk.openadsdk.core.model.gzw;

public class TTWebsiteActivity extends Activity {
    public static void a(TTWebsiteActivity activity, ivm view, gzw material, View clicked) {
    }

    /** The click entry of its privacy page's back view. */
    public static void b(TTWebsiteActivity activity, View clicked) {
    }
}
