/*
 * Runs the app's component initializers at start. They are registered as <meta-data> entries of
 * the <application> in the manifest (name = initializer class, value = "androidx.startup") and
 * created through androidx.startup's AppInitializer, which runs each once, after its
 * dependencies. An initializer class that is not in the build is skipped with a log line.
 */
package startup

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.startup.AppInitializer
import androidx.startup.Initializer

object StartupInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return
        for (name in metaData.keySet()) {
            if (metaData.getString(name) != "androidx.startup") continue
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<out Initializer<Any>>
                AppInitializer.getInstance(context).initializeComponent(cls)
            } catch (e: ClassNotFoundException) {
                Log.w("StartupInitializer", "not in the build: $name")
            }
        }
    }
}
