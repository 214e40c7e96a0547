/*
 * Signs a user in with Google through Credential Manager and turns the returned ID token into a
 * GoogleUser. signIn creates a random nonce and first tries requestAuthorization, which offers a
 * GetGoogleIdOption. If that throws GetCredentialException, it retries with the Sign in with
 * Google flow in requestGoogleIdCredential. Both requests pass their response to
 * parseSignInResult, which decodes the token payload, checks its nonce and reads the profile
 * claims. Each outcome is reported to the SignInListener. signOut clears the stored credential
 * state and only logs failures.
 */
package app.auth2

import android.app.Application
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import app.signin.SignInListener
import app.user.GoogleUser
import com.fenvaro.ellatia.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import org.json.JSONException
import org.json.JSONObject

/**
 * Google 登录助手类
 */
object GoogleSignInHelper {

    /**
     * 获取 Google 用户信息
     * @param context 上下文
     * @param serverClientId 服务器客户端ID
     * @param nonce 随机数（用于安全验证）
     */
    @Throws(GoogleIdTokenParsingException::class, JSONException::class)
    suspend fun requestGoogleIdCredential(
        context: Context,
        serverClientId: String,
        nonce: String?
    ): GoogleUser? {
        // An empty id fails here with IllegalArgumentException before any system UI is shown.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

        val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption
            .Builder(serverClientId).also { builder ->
                builder.setNonce(nonce)
            }.build()

        // Create the Credential Manager convenience object
        val credentialManager = CredentialManager.create(context)

        // Build the request object
        val request = GetCredentialRequest.Builder()
            .also { builder ->
                builder.addCredentialOption(googleIdOption)
            }.build()

        // Suspends while the system shows its account UI. Dismissal and other failures surface as
        // GetCredentialException subclasses thrown from here.
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )
        return parseSignInResult(result, nonce)
    }

    @Throws(GoogleIdTokenParsingException::class, JSONException::class)
    suspend fun requestAuthorization(
        context: Context,
        serverClientId: String,
        nonce: String?
    ): GoogleUser? {
        // Turning off the authorized-accounts filter offers every Google account on the device.
        // Turning off auto-select makes the user pick one even when only one exists.
        val googleIdOption = GetGoogleIdOption
            .Builder()
            .setAutoSelectEnabled(false)
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(serverClientId)
            .setNonce(nonce)
            .build()

        // Create the Credential Manager convenience object
        val credentialManager = CredentialManager.create(context)

        // Build the request object
        val request = GetCredentialRequest.Builder()
            .also { builder ->
                builder.addCredentialOption(googleIdOption)
            }.build()

        val result = credentialManager.getCredential(
            context = context,
            request = request
        )
        return parseSignInResult(result, nonce)
    }

    @Throws(GoogleIdTokenParsingException::class, JSONException::class)
    fun parseSignInResult(result: GetCredentialResponse, nonce: String?): GoogleUser? {
        val credential = result.credential
        // Any other credential type returns null, which signIn reports as onFailure.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            // createFrom throws GoogleIdTokenParsingException if the bundle does not hold a Google
            // ID token.
            val googleIdTokenCredential = GoogleIdTokenCredential.Companion.createFrom(credential.data)
            val idToken = googleIdTokenCredential.idToken
            var idTokenJsonData: String? = null
            try {
                // An ID token is a JWT made of header, payload and signature joined by dots. Only
                // the middle part is decoded, as unpadded base64url JSON.
                val parts = idToken.split(".")
                if (parts.size != 3) {
                    throw IllegalArgumentException("Invalid ID Token")
                }
                val payload = parts.get(1)
                idTokenJsonData =
                    String(
                        Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)!!,
                        Charsets.UTF_8
                    )
            } catch (e: Exception) {
                // ignore
            }
            // Any split or decode failure inside the try leaves this null, so it is rethrown here
            // as a generic Exception.
            if (idTokenJsonData == null) {
                throw Exception("Failed to extract info")
            }
            // Throws JSONException if the decoded payload is not a JSON object.
            val idTokenJson = JSONObject(idTokenJsonData)
            // optString gives an empty string when the claim is missing, so a token without a
            // nonce never matches the non-empty nonce that signIn sends.
            val nonce2 = idTokenJson.optString("nonce")
            if (nonce != nonce2) {
                Log.d("xxx", "handleSignIn nonce验证失败: $nonce, $nonce2")
                // 验证失败
                throw Exception("Nonce validation failed")
            }
            // Any missing claim becomes an empty string instead of null, so GoogleUser always gets
            // four non-null values.
            val id = idTokenJson.optString("sub")
            val name = idTokenJson.optString("name")
            val picture = idTokenJson.optString("picture")
            val email = idTokenJson.optString("email")
            return GoogleUser(id, name, picture, email)
        }
        return null
    }

    suspend fun signIn(context: Context, listener: SignInListener) {
        // 生成随机 Nonce（防重放攻击）
        val rawNonce = ByteArray(24).apply {
            // 24 random bytes encode to exactly 32 base64 characters (24 / 3 * 4), so dropping
            // padding loses nothing. The URL-safe alphabet lets the value appear unchanged in the
            // token's nonce claim.
            java.security.SecureRandom().nextBytes(this)
        }
        val nonce = Base64.encodeToString(rawNonce, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)

        try {
            // 获取用户信息
            val user = requestAuthorization(
                context,
                serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                nonce = nonce
            )

            // A null user means the credential was not a Google ID token.
            if (user != null) {
                listener.onSuccess(user)
            }else{
                listener.onFailure()
            }

        } catch (e: GetCredentialException) {
            // Only GetCredentialException leads to the second attempt. Parsing errors and nonce
            // mismatches from the first attempt fall through to the outer catch and end in
            // onFailure.
            Log.e("GoogleSign", "Credential error, retrying with GoogleId: ${e.message}")
            try {
                // 获取用户信息
                val user = requestGoogleIdCredential(
                    context,
                    serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                    nonce = nonce
                )
                if (user != null) {
                    listener.onSuccess(user)
                }else{
                    listener.onFailure()
                }

            } catch (e2: GetCredentialCancellationException) {
                // A user who dismisses the second prompt gets onFailure, the same as any other
                // failure.
                val message = context.getString(R.string.google_login_failed)
                listener.onFailure()
            } catch (e2: Exception) {
                // Any other failure during the retry, including a nonce mismatch, is logged and
                // reported as onFailure.
                Log.e("GoogleSign", "Retry failed", e2)
                e2.message
                listener.onFailure()
            }
        } catch (e: Exception) {
            // 其他未知错误
            Log.e("GoogleSign", "Unknown error", e)
            e.message
            listener.onFailure()
        }
    }

    /**
     * 安全地退出 Google 登录
     */
    suspend fun signOut(application: Application) {
        val credentialManager = CredentialManager.create(application)
        try {
            // 清除凭证状态
            val request = ClearCredentialStateRequest()
            // Clearing credential state makes providers forget the current sign-in, so a later
            // signIn shows the account chooser again.
            credentialManager.clearCredentialState(request)
        } catch (e: ClearCredentialException) {
            // Errors are only logged and never rethrown, so callers cannot tell whether sign-out
            // succeeded.
            Log.e("GoogleSign", "signOut error", e)
        } catch (e: Exception) {
            Log.e("GoogleSign", "signOut error", e)
        }
    }
}
