/*
 * STAND-IN for the maker's promotion service, which can't be had here: at start it supplies the
 * apps that the exit / rate dialog promotes (consent.ViewBinder.promoItems) from the data file
 * stubs/data/promotion.json (package, title, description key and the description shown without a
 * translation). A startup component: the manifest lists it as <meta-data ... "androidx.startup">,
 * which App's StartupInitializer runs.
 */
package stubs.promotion

import android.content.Context
import androidx.startup.Initializer
import consent.ViewBinder
import org.json.JSONArray
import promotion.PromoItem
import java.io.File

class PromotionStandIn : Initializer<List<PromoItem>> {
    override fun create(context: Context): List<PromoItem> {
        val dir = File(System.getProperty("user.dir") ?: ".")
        val file = listOf(File(dir, "stubs/data/promotion.json"), File(dir, "../stubs/data/promotion.json")).first { it.exists() }
        val array = JSONArray(file.readText())
        val items = List(array.length()) {
            val app = array.getJSONObject(it)
            PromoItem(app.getString("packageName"), app.getString("title"), app.getString("description"),
                app.getString("descriptionDefault"), null)
        }
        ViewBinder.promoItems = items
        return items
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
