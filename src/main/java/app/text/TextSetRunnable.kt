/*
 * Sets a text on a view from the view's message queue (posted, so it runs after the current
 * layout pass). kind 1 is the player overlay's episode title.
 */
package app.text

import android.widget.TextView

class TextSetRunnable(val view: TextView, val text: CharSequence?, val kind: Int) : Runnable {
    override fun run() {
        view.text = text
    }
}
