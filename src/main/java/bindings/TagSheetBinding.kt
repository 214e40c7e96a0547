/*
 * View binding of the tag sheet (TagDialog): the tag container, cover, episode count, synopsis and
 * title views, filled in once all are found. kind tells the sheets that share it apart.
 */
package bindings

import android.view.View

class TagSheetBinding(@JvmField val kind: Int) {
    var tagsLayout: View? = null
    var coverView: View? = null
    var episodesView: View? = null
    var synopsisView: View? = null
    var titleView: View? = null
}
