/*
 * Suspending task that names the activity the splash opens: the main screen.
 */
package app.launch

import com.fenvaro.ellatia.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class TargetClassTask : suspend CoroutineScope.() -> Class<*> {
    override suspend fun invoke(scope: CoroutineScope): Class<*> = MainActivity::class.java
}
