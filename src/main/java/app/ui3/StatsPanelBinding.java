/*
 * Holds three LinearLayouts and three TextViews of a stats panel, numbered first to third in
 * argument order. The root view argument is accepted but not stored.
 */
package app.ui3;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsPanelBinding{

	public final LinearLayout first, second, third;
	public final TextView firstText, secondText, thirdText;
	/** The same views under the names the settings sheet and its label updates use. */
	public final LinearLayout firstPanel, secondPanel, thirdPanel;
	public final TextView firstLabel, secondLabel, thirdLabel, tvSubtitle, tvQuality, tvSpeed;

    public StatsPanelBinding(ViewGroup rootView, LinearLayout linearLayout, LinearLayout linearLayoutCopy, LinearLayout linearLayout2Copy, TextView tvStatsTotal, TextView tvStatsText, TextView tvStatus)
    {
    	first = linearLayout;
    	second = linearLayoutCopy;
    	third = linearLayout2Copy;
    	firstText = tvStatsTotal;
    	secondText = tvStatsText;
    	thirdText = tvStatus;
    	firstPanel = linearLayout;
    	secondPanel = linearLayoutCopy;
    	thirdPanel = linearLayout2Copy;
    	firstLabel = tvSubtitle = tvStatsTotal;
    	secondLabel = tvQuality = tvStatsText;
    	thirdLabel = tvSpeed = tvStatus;
    }
}
