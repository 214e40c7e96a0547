/*
 * STAND-IN (shape only) for a library type that app/coroutine/FetchContinuation.kt's block runs:
 * an owner whose loader loads a request in a coroutine. Neither a served library nor the repo has a
 * Fetcher with a suspending load(LoadRequest), and nothing else in the repo names it, so which
 * library it belongs to is not known. Nothing in the app builds one.
 */
package app.coroutine

import loading.LoadRequest

interface Fetcher {
    val loader: Loader

    interface Loader {
        suspend fun load(request: LoadRequest): Any?
    }
}
