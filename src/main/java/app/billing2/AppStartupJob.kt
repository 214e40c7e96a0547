/*
 * Start-up work launched on the IO dispatcher from App.onCreate: once onCreate has returned (and
 * with it StartupInitializer, which makes the app-wide AppInstance), it loads that instance's
 * product service.
 */
package app.billing2

import app.startup.InstanceLoader
import com.fenvaro.ellatia.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppStartupJob(private val app: App) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The main thread is busy in onCreate until it returns, so this hop waits for it.
        withContext(Dispatchers.Main) {}
        InstanceLoader().load()
    }
}
