/*
 * A native rule that can load a native ad into a container.
 */
package adrules

import android.app.Activity
import android.view.ViewGroup
import nativelisteners.NativeLoadCallback

interface NativeAdLoader {
    fun loadNative(activity: Activity, container: ViewGroup, scenario: String, layoutType: Int, callback: NativeLoadCallback)
}
