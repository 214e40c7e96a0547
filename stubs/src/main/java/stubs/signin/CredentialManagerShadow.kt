/*
 * STAND-IN for Google sign-in (the platform credential service behind androidx.credentials), which
 * can't be had here: a Robolectric shadow of android.credentials.CredentialManager, registered for
 * every run under Robolectric in robolectric.properties (shadows=). It clears its state at once and
 * answers a Google ID request with the account [google] as an ID token carrying the request's
 * nonce (no credential when [google] is empty), so "Sign in with Google" binds that account.
 */
package stubs.signin

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.util.Base64
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.json.JSONObject
import org.robolectric.annotation.Implements

@Implements(value = CredentialManager::class, minSdk = 34)
class CredentialManagerShadow {
    @Implementation
    protected fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void?, ClearCredentialStateException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        if (google.isEmpty()) return executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL)) }
        val nonce = request.credentialOptions[0].credentialRetrievalData.getString("$KEYS.BUNDLE_KEY_NONCE")
        val claims = JSONObject(mapOf("sub" to google, "name" to "G", "email" to "$google@example.com", "picture" to "", "nonce" to nonce))
        val payload = Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val token = GoogleIdTokenCredential.Builder().setId("$google@example.com").setIdToken("e30.$payload.sig").build()
        executor.execute { callback.onResult(GetCredentialResponse(Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, token.data))) }
    }

    companion object {
        private const val KEYS = "com.google.android.libraries.identity.googleid"
        var google = "google-account"
    }
}
