/*
 * Result of a Google sign-in: the account on success, or a failure (cancelled, no credential,
 * token rejected).
 */
package app.signin

import app.user.GoogleUser

interface SignInListener {
    fun onSuccess(user: GoogleUser)

    fun onFailure()
}
