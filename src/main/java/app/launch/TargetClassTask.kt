/*
 * Suspending task that names the activity the splash opens, looked up by name: the guide when the
 * splash showed its first-run notice panel on this launch, else the main screen.
 */
package app.launch

import kotlinx.coroutines.CoroutineScope

class TargetClassTask(private val panelShown: Boolean) : suspend (CoroutineScope) -> Class<*> {
    override suspend fun invoke(scope: CoroutineScope): Class<*> =
        Class.forName(if (panelShown) "com.fenvaro.ellatia.ui.guide.GuideActivity" else "com.fenvaro.ellatia.ui.main.MainActivity")
}
