/*
 * Binds a header item layout only after checking that its four required child views exist; only
 * the root LinearLayout is kept.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import consent.ViewBinder;

public final class ItemHeaderBinding{

	public final LinearLayout root;

    public ItemHeaderBinding(LinearLayout rootView)
    {
    	root = rootView;
    }

    /**
     * id always names the view currently being looked up, so the exception reports the first
     * missing child. For example, if the first image is found but the second is not, the message
     * carries the second id's resource name. The children that are found are only checked, not
     * stored.
     */
    public static ItemHeaderBinding bind(View view) {
        int id = 2131362309;

        View typeIcon = (ImageView) ViewBinder.findChildViewById(2131362309, view);
        if(typeIcon != null)
        {
        	id = 2131362335;
        	View labelStatus = (ImageView) ViewBinder.findChildViewById(2131362335, view);

        	if(labelStatus != null)
        	{
        		id = 2131362866;
        		labelStatus = (TextView) ViewBinder.findChildViewById(2131362866, view);

        		if(labelStatus != null)
        		{
        			id = 2131362867;
        			labelStatus = (TextView) ViewBinder.findChildViewById(2131362867, view);

        			if(labelStatus != null)
        			{
        				return new ItemHeaderBinding((LinearLayout) view);
        			}
        		}
        	}
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
