/*
 * The library screen's callbacks: back leaves edit mode or closes the screen, and a page change
 * makes the shown tab the selected one (the selection bar counts against its list).
 */
package app.library

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2

class LibraryBackCallback(private val fragment: LibraryFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.handleBackPressed()
}

class LibraryPageCallback(private val fragment: LibraryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (fragment.binding != null) fragment.selectedTab.value = fragment.currentTab()
    }
}

/** Kind 1 pads the top bar below the status bar; kind 2 keeps the screen's bottom clear of the navigation bar. */
class LibraryInsetsListener(private val kind: Int) : androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        if (kind == 1) view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        else view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        return insets
    }
}
