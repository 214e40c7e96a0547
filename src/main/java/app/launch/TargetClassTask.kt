/*
 * Suspending task that names the activity the splash opens: the main screen, looked up by name.
 */
package app.launch

import kotlinx.coroutines.CoroutineScope

class TargetClassTask : suspend (CoroutineScope) -> Class<*> {
    override suspend fun invoke(scope: CoroutineScope): Class<*> = Class.forName("com.fenvaro.ellatia.ui.main.MainActivity")
}
