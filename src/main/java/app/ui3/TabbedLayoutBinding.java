/*
 * Holds the views of a tabbed layout by passing all of them unchanged to the ClickListener
 * superclass. It adds a static integer-to-index table and a public dirtyFlags word.
 */
package app.ui3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class TabbedLayoutBinding extends ClickListener{

    /**
     * Filled once when the class loads, with fourteen distinct integer keys mapped to the indices
     * 1 through 14. Looking up a key that is not in the table returns the SparseIntArray default
     * of 0.
     */
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
    	idIndexMap  = new SparseIntArray();
        idIndexMap.put(2131362914, 1);
        idIndexMap.put(2131362778, 2);
        idIndexMap.put(2131362060, 3);
        idIndexMap.put(2131362256, 4);
        idIndexMap.put(2131362561, 5);
        idIndexMap.put(2131362563, 6);
        idIndexMap.put(2131362565, 7);
        idIndexMap.put(2131362567, 8);
        idIndexMap.put(2131362562, 9);
        idIndexMap.put(2131362564, 10);
        idIndexMap.put(2131362566, 11);
        idIndexMap.put(2131362568, 12);
        idIndexMap.put(2131362869, 13);
        idIndexMap.put(2131361941, 14);
    }

    public TabbedLayoutBinding(View view, LinearLayout linearLayout, View view2, View button, View textView, View iconTwo, View bg, View iconOne, View rippleDrawable, View button2, View linearLayout2Copy, TextView main, ViewPager2 screenPagerSlot0)
    {
    	// Every view is passed by position, so this argument order must match the superclass
    	// constructor exactly.
    	super(view,linearLayout,view2,button,textView,iconTwo,bg,iconOne,rippleDrawable,button2,linearLayout2Copy,main,screenPagerSlot0);
    }
}
