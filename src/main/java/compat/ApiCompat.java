/*
 * Static one-call wrappers over newer Android platform APIs for credential requests, broadcast
 * options and activity options. Each method makes exactly one platform call and returns its
 * result, and nothing is kept between calls. No method checks the API level before calling.
 */
package compat;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class ApiCompat {
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    public static void emptyStub() {}

    public static void emptyHook() {}

    /**
     * Turns on sharing of the sender's identity and returns the options object the platform
     * returns.
     */
    public static BroadcastOptions withShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static ClearCredentialStateRequest newClearCredentialStateRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }

    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }

    /**
     * Builds a credential option of the Google ID token type, passing the first bundle as request
     * data and the second as candidate query data.
     */
    public static CredentialOption.Builder newGoogleIdOption(Bundle bundle, Bundle bundle1) {
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", bundle, bundle1);
    }

    public static GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static void emptyCall() {}

    /**
     * The mode value is handed to the platform unchanged.
     */
    public static void setBackgroundStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }

    /**
     * Sends with no receiver permission and passes the bundle as the broadcast options.
     */
    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        context.sendBroadcast(intent, null, bundle);
    }
}
