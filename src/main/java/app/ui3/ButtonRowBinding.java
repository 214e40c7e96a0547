/*
 * Binds a row made of a button, a divider image and a text inside a LinearLayout, keeping the
 * button and the text.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import consent.ViewBinder;

public final class ButtonRowBinding{

	public final LinearLayout linearLayout;
	public final AppCompatButton button;
	public final TextView textView;

    public ButtonRowBinding(LinearLayout layout, AppCompatButton imageView, TextView textViewCopy)
    {
    	linearLayout = layout;
    	button = imageView;
    	textView = textViewCopy;
        root = layout;
        actionButton = imageView;
        titleText = textViewCopy;
    }

    /** The same views under the names the home feed uses for its empty/error block. */
    public LinearLayout root;
    public AppCompatButton actionButton;
    public TextView titleText;

    /**
     * Checks the three children in order and updates id before each lookup, so the exception names
     * the first missing view. The divider must exist but is not stored. The root is cast to
     * LinearLayout, so a root of any other type fails with a ClassCastException.
     */
    public static ButtonRowBinding bind(View v) {
    	int id = 2131362008;
    	AppCompatButton ivContactSnippetPhoto = (AppCompatButton) ViewBinder.findChildViewById(2131362008, v);

    	if(ivContactSnippetPhoto!=null)
    	{
    		id = 2131362323;
    		View itemDivider = (ImageView) ViewBinder.findChildViewById(2131362323, v);

    		if(itemDivider != null)
    		{
    			id = 2131362847;
    			TextView tvContactSnippetName = (TextView) ViewBinder.findChildViewById(2131362847, v);

    			if(tvContactSnippetName!=null)
    			{
    				return new ButtonRowBinding((LinearLayout) v,ivContactSnippetPhoto,tvContactSnippetName);
    			}
    		}
    	}
    	String missingId = v.getResources().getResourceName(id);
    	throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
