/*
 * Small view helpers shared by the player controls.
 */
package app.view

import android.widget.TextView

/** Shows [text] in the view; null shows nothing. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text ?: ""
}
