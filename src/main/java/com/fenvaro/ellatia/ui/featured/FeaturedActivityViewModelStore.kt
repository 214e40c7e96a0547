/*
 * Supplies the host activity's ViewModelStore as a no-argument function, so view models resolved
 * through it are shared at activity scope.
 */
package com.fenvaro.ellatia.ui.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * ViewModelStoreProvider，指向 Host Activity（而非 Fragment）。
 * Activity 是 ComponentActivity，实现了 ViewModelStoreOwner，可直接调用 viewModelStore。
 */
class FeaturedActivityViewModelStore(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Call only while the fragment is attached, because requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
