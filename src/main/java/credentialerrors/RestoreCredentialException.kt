/*
 * The error of reading a restore credential: kind 4, the only one raised, is a device holding none,
 * which the credentials library reports as its NoCredentialException.
 */
package credentialerrors

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException

fun RestoreCredentialException(message: CharSequence, kind: Int): GetCredentialException = NoCredentialException(message)
