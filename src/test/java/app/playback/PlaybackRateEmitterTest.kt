/*
 * Checks that the two emitters put their events on the player's event stream. It collects the
 * first two events from the stream, emits a speed choice of 1.5 and a Spanish subtitle choice, and
 * expects both in emit order.
 */
package app.playback

import app.locale.SubtitleEmitter
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import app.player.EllatiaEvents
import com.fenvaro.ellatia.entity.Subtitle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A picked speed / subtitle goes out on the stream the player's collector reads. */
class PlaybackRateEmitterTest {
    @Test
    fun speedAndSubtitleChoicesReachThePlayerStream() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before either emit runs; take(2) ends the collection after the second event, which lets
        // await return.
        val received = async(start = CoroutineStart.UNDISPATCHED) { EllatiaEvents.eventSender.take(2).toList() }
        val spanish = Subtitle("es", "http://127.0.0.1:9/es.vtt")
        PlaybackRateEmitter(1.5f).emit()
        SubtitleEmitter(spanish).emit()
        assertEquals(listOf(ChangeSpeed(1.5f), ChangeSubtitle(spanish)), received.await())
    }
}
