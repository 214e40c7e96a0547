/*
 * Initializes the mobile ads SDK once, off the main thread, then marks ads as ready to load.
 */
package admob

import android.content.Context
import com.google.android.gms.ads.MobileAds

class AdmobInitTask(private val context: Context) {
    fun run() {
        app.ads.AdValueCollector.context = context.applicationContext
        MobileAds.initialize(context) { AdsReady.ready.value = true }
    }
}

/** True once the SDK has been initialized. */
object AdsReady {
    @JvmField
    val ready = kotlinx.coroutines.flow.MutableStateFlow(false)
}
