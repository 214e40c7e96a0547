/*
 * The source of the VIP offer pipeline (KuxunVipInitializer): emits the user-type phases of
 * userTypeNotifier for the application context (tag, end time, header text id).
 */
package source

import android.content.Context
import app.usertype.userTypeNotifier
import app.cache.flow.HistoryLoadTask
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ContextSource(private val context: Context, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (FlowCollector<HistoryLoadTask>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<HistoryLoadTask>) =
        flow { userTypeNotifier(context) }.collect { collector.emit(HistoryLoadTask(it.first, it.second, it.third)) }
}
