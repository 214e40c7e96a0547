/*
 * What the user-type schedule (userTypeNotifier) keeps: the time of the first start, from which
 * the one-day "newuser" phase counts, and the preferences where the "olduser" periods are stored.
 */
package app.usertype

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

class UserTypePrefs private constructor(@JvmField val preferences: SharedPreferences) {

    /** True while the first day after the first start lasts. */
    fun isNewUser(): Boolean =
        System.currentTimeMillis() < preferences.getLong(FIRST_START, 0L) + TimeUnit.DAYS.toMillis(1)

    companion object {
        private const val FIRST_START = "firstStartTime"

        @Volatile private var shared: UserTypePrefs? = null

        val instance: UserTypePrefs get() = checkNotNull(shared) { "getOldUserStartTime not called yet" }

        @Synchronized
        fun of(context: Context): UserTypePrefs = shared
            ?: UserTypePrefs(context.applicationContext.getSharedPreferences("vip_user_type", Context.MODE_PRIVATE)).also { shared = it }
    }
}

/** The time of the first start (stored on the first call); the "newuser" phase ends one day later. */
internal fun getOldUserStartTime(context: Context): Long {
    val prefs = UserTypePrefs.of(context).preferences
    return synchronized(UserTypePrefs) {
        prefs.getLong("firstStartTime", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { prefs.edit().putLong("firstStartTime", it).apply() }
    }
}
