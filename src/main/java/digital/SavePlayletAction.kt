/*
 * Reads a digital credential from a credential-manager bundle: its JSON stays in the data under
 * androidx.credentials.BUNDLE_KEY_REQUEST_JSON, and a bundle without it is not one.
 */
package digital

import android.os.Bundle
import credentialparsing.CredentialParsingException
import credentials.Credential
import credentials.CredentialResponse

object SavePlayletAction {
    @JvmStatic
    fun fromBundle(data: Bundle): Credential {
        data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON") ?: throw CredentialParsingException()
        return CredentialResponse(data, "androidx.credentials.TYPE_DIGITAL_CREDENTIAL")
    }
}
