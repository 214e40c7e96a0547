/*
 * The Google account read from a verified ID token: subject id, display name, avatar URL and
 * email (empty strings when a claim is missing).
 */
package app.user

data class GoogleUser(
    val id: String,
    val name: String,
    val picture: String,
    val email: String,
)
