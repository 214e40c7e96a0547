/*
 * Whether a user session (guest or Google) is held: a token is saved in SessionCache.
 */
package account

import app.cache.SessionCache

object AccountManager {
    @JvmStatic
    fun isLogin(): Boolean = SessionCache.hasToken()
}
