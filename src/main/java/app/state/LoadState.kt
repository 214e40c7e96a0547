/*
 * The load states that the view models publish through their flows and the screens render:
 * nothing yet, loading, loaded data, or a failure with its message. ErrorState is the name some
 * callers use for Error.
 */
package app.state

sealed class LoadState

object EmptyState : LoadState()

object LoadingState : LoadState()

data class SuccessState<T>(@JvmField val data: T) : LoadState() {
    /** Java callers may read the field or call the getter. */
    fun getData(): T = data
}

data class Error(@JvmField val message: String) : LoadState() {
    fun getMessage(): String = message
}

typealias ErrorState = Error

typealias Success<T> = SuccessState<T>

typealias Loading = LoadingState

typealias Failure = Error
