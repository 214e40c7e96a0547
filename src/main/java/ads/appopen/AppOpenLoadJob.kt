/*
 * Runs one app-open load, with retries, for a given AppOpenAdsRule and ad unit, after waiting for
 * the ads environment to finish initializing. Each attempt calls the rule's loadAppOpenAd; a b8
 * result is stored into the rule's shared fields, while any other result is retried before onError
 * receives a message.
 */
package ads.appopen

import ads.api.AdStatusListener
import ads.common.AdsEnvironment
import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd as b8
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class AppOpenLoadJob(
    private val rule: AppOpenAdsRule,
    private val context: Context,
    private val adUnitId: String,
    private val callback: AdStatusListener?,
    private val onError: (String) -> Unit
) {
    suspend fun run() {
        // Suspends until isInitialized yields true, so no load starts before initialization.
        AdsEnvironment.isInitialized.first { it }
        var attempt = 0
        while (true) {
            when (val result = rule.loadAppOpenAd(context, adUnitId)) {
                is b8 -> {
                    rule.appOpenAd = result
                    rule.isLoading = false
                    rule.adLoadTime = System.currentTimeMillis()
                    return
                }

                else -> {
                    // There are three attempts in all: after the first failure attempt becomes 1
                    // and the wait is 3 s, after the second it becomes 2 and the wait is 6 s, and
                    // the third failure goes on to onError.
                    if (attempt < 2) {
                        attempt++
                        delay((attempt * 3).toDuration(DurationUnit.SECONDS))
                        continue
                    }

                    // Only an AdError result gives its toString text; a null or any other result
                    // becomes the fixed text "Unknown ERROR".
                    val message = (result as? com.google.android.gms.ads.AdError)?.toString() ?: "Unknown ERROR"
                    onError(message)
                    return
                }
            }
        }

    }
}
