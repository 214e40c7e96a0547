/*
 * Supplies creation extras for activity-scoped view models, using the caller's producer when one
 * was given and otherwise the activity's default extras. Reading the defaults requires the
 * fragment to be attached to its activity.
 */
package com.fenvaro.ellatia.ui.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras 委托，优先用调用者提供的 extrasProducer，否则用 Activity 默认 extras。 */
class ActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Fragment,
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.requireActivity().defaultViewModelCreationExtras
    }
}
