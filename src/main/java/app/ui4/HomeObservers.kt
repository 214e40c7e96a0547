/*
 * The collectors that StartObserversContinuation launches for the me page, one per observed flow,
 * each handing its values to StateCollector with the matching type: login check (0), shown user
 * (1), recent series (2), coin count (3), coin load (4), coin purchase state (5), finished
 * purchases (6) and the unlock flag (7).
 */
package app.ui4

import app.coin.CoinFlows
import app.flags.Counter
import app.unlock.UnlockPolicy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Every observer below collects through this helper. Collection runs in the launching coroutine,
 * so it stays suspended until the flow completes or that scope is cancelled. Each value goes to
 * the same StateCollector untyped, and the type number alone picks how it is handled.
 */
private suspend fun Flow<*>.collectInto(fragment: HomeFragment, type: Int) {
    // One collector is built per collection, before the first value arrives. It is reused for
    // every emission, so any state it keeps lasts across values of this one flow.
    val collector = StateCollector(fragment, type)
    collect { collector.emit(it) }
}

class LoginStateObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * This constructor matches the launch-block shape that passes a completion argument. The
     * continuation is dropped and only the fragment is kept; every observer here repeats this
     * pattern.
     */
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().loginState.collectInto(fragment, 0)
}

class UserStateObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().userState.collectInto(fragment, 1)
}

class HistoryObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().collectionList.collectInto(fragment, 2)
}

class CoinCountObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    /**
     * This observer reads the shared Counter.counter rather than anything from the fragment's view
     * model, and hands each value on as type 3.
     */
    override suspend fun invoke(scope: CoroutineScope) = Counter.counter.collectInto(fragment, 3)
}

class CoinStateObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().userInfo.collectInto(fragment, 4)
}

class PurchaseStateObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().events.collectInto(fragment, 5)
}

class PurchaseEventObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    /**
     * The cast only changes the declared element type. collectInto accepts any Flow and passes
     * each value on unchanged as type 6.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        (CoinFlows.coinFlow as Flow<Any?>).collectInto(fragment, 6)
}

/**
 * Like Counter.counter and CoinFlows.coinFlow, UnlockPolicy.updates is a shared object outside the
 * view model. Its values reach StateCollector as type 7.
 */
class FlagObserver(val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = UnlockPolicy.updates.collectInto(fragment, 7)
}
