/*
 * The credentials built from a bundle of the credential manager (MiscHelpers.createCredentialFromBundle),
 * as the credentials library's own types: Credential is its base type; a password or passkey is its
 * PasswordCredential or PublicKeyCredential, and any other type keeps type and data as its
 * CustomCredential (also the UnknownCredential of a type that can't be read).
 */
package credentials

import android.os.Bundle
import androidx.credentials.CustomCredential
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential

typealias Credential = androidx.credentials.Credential

/**
 * A password (kind 1, its id read from the data) or a passkey (kind 2) with its secret: the password
 * or the authentication response JSON.
 */
fun CredentialResponse(secret: String, data: Bundle, kind: Int): Credential =
    if (kind == 1) PasswordCredential(data.getString("androidx.credentials.BUNDLE_KEY_ID")!!, secret) else PublicKeyCredential(secret)

/** A credential of another type (restore, digital) whose response stays in the data. */
fun CredentialResponse(data: Bundle, type: String): Credential = CustomCredential(type, data)

/** A credential whose type is unknown or whose data could not be read: type and data as given. */
class UnknownCredential(data: Bundle, type: String) : CustomCredential(type, data)
