/*
 * Runs while the language list's view exists: every language code the view model holds becomes
 * the adapter's checked row.
 */
package app.player.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HistoryLoadTask(
    private val fragment: HistoryFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel.value as LanguageViewModel).flow.collect { code ->
            val adapter = fragment.adapter ?: return@collect
            adapter.selectedId = code
            adapter.notifyDataSetChanged()
        }
    }
}
