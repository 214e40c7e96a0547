package app.account

import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Test shadow: the platform credential service clears its state at once (no provider answers under Robolectric). */
@Implements(value = CredentialManager::class, minSdk = 34)
class CredentialManagerShadow {
    @Implementation
    protected fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void?, ClearCredentialStateException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
