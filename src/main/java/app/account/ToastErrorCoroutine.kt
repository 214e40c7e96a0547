/*
 * Runs GoogleSignInHelper.signIn with a ContextCallback tagged 2 that carries the view model and context. Any
 * exception thrown is printed and shown to the user as a short toast.
 */
package app.account

import android.content.Context
import android.widget.Toast
import app.auth2.GoogleSignInHelper
import app.common.ContextCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the task for [context] and shows any error as a toast.
 */
class ToastErrorCoroutine(
    val context: Context,
    val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            GoogleSignInHelper.signIn(
                context,
                ContextCallback(2, viewModel, context)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Toast.makeText needs a thread with a Looper, so this coroutine must run on such a
            // thread, for example the main thread.
            Toast.makeText(
                context,
                e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
