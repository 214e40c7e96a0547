/*
 * The views of the search screen, filled one by one by SearchFragment.onCreateView: the root, the
 * search bar with its input, back and clear buttons, the saved-query chips under their label, the
 * result grid and the included loading and error blocks.
 */
package bindings

import android.view.View

class FragmentSearchBinding {
    lateinit var root: View
    lateinit var errorLayout: Any
    lateinit var searchEditText: View
    lateinit var historyContainer: View
    lateinit var btnBack: View
    lateinit var btnClear: View
    lateinit var historyLabel: View
    lateinit var searchBar: View
    lateinit var progressLayout: Any
    lateinit var gridResults: View
}
