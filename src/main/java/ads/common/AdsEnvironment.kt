/*
 * What the older ad helpers share: the scope their load jobs run in, and whether the ads SDK has
 * finished initializing (the flag that AdmobInitTask raises).
 */
package ads.common

import admob.AdsReady
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

object AdsEnvironment {
    @JvmField
    val scope = CoroutineScope(SupervisorJob())

    val isInitialized: StateFlow<Boolean> get() = AdsReady.ready
}
