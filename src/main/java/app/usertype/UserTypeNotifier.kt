/*
 * Emits a timed sequence of phases as triples of label, end time and an Int id, waiting until each
 * end time before going on. A "newuser" phase lasts until one day after the stored start time. A
 * user who is still new then gets "normal" and the flow ends. Everyone else may get a New Year
 * window and a Christmas window, then an endless cycle of "normal" and "olduser" periods.
 */
package app.usertype

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.usertype.UserTypePrefs as AppSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the read, update and write of oldUserStartTime together, so concurrent collectors cannot
 * interleave them.
 */
private val lock = Any()

internal suspend fun kotlinx.coroutines.flow.FlowCollector<Triple<String, Long?, Int?>>.userTypeNotifier(context: Context) {
    val oldUserStartTime = withContext(Dispatchers.IO) {
        getOldUserStartTime(context)
    } + TimeUnit.DAYS.toMillis(1)

    emit(Triple("newuser", oldUserStartTime, 2131951997))
    // A past end time makes the delay zero or negative, so it returns at once.
    delay(oldUserStartTime - System.currentTimeMillis())

    if (AppSettings.instance.isNewUser()) {
        emit(Triple("normal", null, null))
        return
    } else {
        val currentTimeMillis = System.currentTimeMillis()

        val newYearDay = SimpleDateFormat("yyyyMMdd", Locale.US)
        val newYear = Calendar.getInstance().get(Calendar.YEAR)
        // Uses Jan 2 of this year while it is still ahead, otherwise Jan 2 of next year. On Dec 31
        // this picks next Jan 2, and the window is Dec 31 to Jan 2.
        var newYearTime = newYearDay.parse("${newYear}0101")!!.time + TimeUnit.DAYS.toMillis(1)
        newYearTime = (newYearDay.parse("${newYear.plus(1)}0101")!!.time + TimeUnit.DAYS.toMillis(1)).let {
            if (newYearTime > currentTimeMillis) {
                newYearTime
            } else {
                it
            }
        }

        // Shown during the two days before the end time
        val newYearPlusTwoDaysTime = newYearTime - TimeUnit.DAYS.toMillis(2)
        if (newYearPlusTwoDaysTime <= currentTimeMillis && currentTimeMillis <= newYearTime) {
            emit(Triple("olduser", newYearTime, 2131952000))
            delay(newYearTime - System.currentTimeMillis())
        }
    }

    val currentTimeMillis = System.currentTimeMillis()

    val newYearDay = SimpleDateFormat("yyyyMMdd", Locale.US)
    val newYear = Calendar.getInstance().get(Calendar.YEAR)
    // Same choice for Dec 26, giving a window from Dec 24 to Dec 26.
    var newYearTime = newYearDay.parse("${newYear}1225")!!.time + TimeUnit.DAYS.toMillis(1)
    newYearTime = (newYearDay.parse("${newYear.plus(1)}1225")!!.time + TimeUnit.DAYS.toMillis(1)).let {
        if (newYearTime > currentTimeMillis) {
            newYearTime
        } else {
            it
        }
    }

    val newYearPlusTwoDaysTime = newYearTime - TimeUnit.DAYS.toMillis(2)
    if (newYearPlusTwoDaysTime <= currentTimeMillis && currentTimeMillis <= newYearTime) {
        emit(Triple("olduser", newYearTime, 2131951999))
        delay(newYearTime - System.currentTimeMillis())
    }

    // Loops until the Job is cancelled. With no Job at all, null is not false, so it keeps
    // looping.
    while (currentCoroutineContext()[Job]?.isActive != false) {
        var startTime: Long
        synchronized(lock) {
            startTime = (AppSettings.instance.preferences as SharedPreferences).getLong("oldUserStartTime", oldUserStartTime)
            val now = System.currentTimeMillis()
            if (startTime <= now) {
                // Next period starts nine days later, or tomorrow if that is already past
                startTime += TimeUnit.DAYS.toMillis(9)
                if (startTime < now) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    formatter.parse(formatter.format(Date(now)))!!.let {
                        startTime = it.time + TimeUnit.DAYS.toMillis(1)
                    }
                }
                (AppSettings.instance.preferences as SharedPreferences).edit().putLong("oldUserStartTime", startTime).apply()
            }
        }

        // "normal" lasts until one day before startTime, and "olduser" covers that last day. On
        // the next pass startTime has passed, so it moves forward again.
        emit(Triple("normal", startTime - TimeUnit.DAYS.toMillis(1), null))
        delay(startTime - TimeUnit.DAYS.toMillis(1) - System.currentTimeMillis())
        emit(Triple("olduser", startTime, 2131951998))
        delay(startTime - System.currentTimeMillis())
    }
}
