package app.coroutine

import kotlinx.coroutines.CoroutineScope
import loading.LoadRequest

/** Builds the block that loads [request] through this fetcher's loader. */
internal fun Fetcher.fetch(
    request: LoadRequest
): suspend CoroutineScope.() -> Any? = {
    loader.load(request)
}
