/*
 * Robolectric tests for ImageLoader.load, each collecting the boolean its callback reports into a
 * list. A real PNG written to the cache directory is loaded by its file URI into a sized
 * ImageView; it must report true and leave a drawable. A null URL must report false. waitFor pumps
 * the main looper until a result arrives or 10 s pass.
 */
package app.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Covers shown by the app's image loader: a cover that loads, and one with no URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun waitFor(results: List<Boolean>) {
        val end = System.currentTimeMillis() + 10_000
        // Stops on the first result or after 10 s; a timeout does not fail here, the assert after
        // it does.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun coverFileIsShownAndReported() {
        val file = File(context.cacheDir, "cover.png")
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        // PNG is lossless, so the quality value 100 has no effect; the file holds a real image for
        // the loader to decode.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val imageView = ImageView(context)
        imageView.layout(0, 0, 80, 120) // Glide waits for a view with a size
        val results = mutableListOf<Boolean>()

        ImageLoader.load(file.toURI().toString(), imageView, { results.add(it) }, 4)
        waitFor(results)

        // Exactly one report, true; a second callback would show up as an extra element.
        assertEquals(listOf(true), results)
        assertNotNull(imageView.drawable)
    }

    @Test
    fun missingCoverUrlReportsFailure() {
        val results = mutableListOf<Boolean>()

        ImageLoader.load(null, ImageView(context), { results.add(it) }, 8)
        waitFor(results)

        assertEquals(listOf(false), results)
    }
}
