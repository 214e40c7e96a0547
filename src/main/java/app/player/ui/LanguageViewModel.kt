/*
 * State of the language list: the code of the chosen app language, seeded with the saved one
 * when the list opens and replaced when a row is tapped.
 */
package app.player.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class LanguageViewModel : ViewModel() {
    @JvmField
    val flow = MutableStateFlow("")
}
