/*
 * Static helpers for typed Bundle reads and for registering back-invocation callbacks at fixed
 * priorities; nothing is stored between calls.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.fenvaro.ellatia.entity.Tag;

import java.util.ArrayList;

public abstract class BackCallbackCompat {
    /**
     * A plain cast, so any object that is not an OnBackInvokedCallback throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        // The class-typed getter returns null when the key is absent.
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static ArrayList getFeaturedTags(Bundle bundle) {
        return bundle.getParcelableArrayList("featured_tags", Tag.class);
    }

    public static void registerDefaultBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the platform's default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public static void registerOverlayBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback overlayBackCallback) {
        // Priority 1000000 is the platform's overlay priority, so this callback is offered back
        // events before default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, overlayBackCallback);
    }
}
