/*
 * Returns the host activity's ViewModelStore, so view models stored through it live at activity
 * scope, and throws if the fragment is detached.
 */
package com.fenvaro.ellatia.ui.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** 在 Activity 作用域取 ViewModelStore。 */
class ActivityViewModelStore(private val owner: Fragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = owner.requireActivity().viewModelStore
}
