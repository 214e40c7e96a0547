/*
 * Holds the views for two different screen layouts in one shared set of final fields. Each
 * constructor assigns every field exactly once but puts differently typed views into them. What a
 * field holds therefore depends on which constructor built the object. Callers must cast the
 * Object slots and the View fields to the type their layout passed in.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ScreenBinding{

	public final FrameLayout frame;
	public final View actionView, firstSideView, secondSideView, thirdSideView;
	/**
	 * Typed as Object so that the first constructor can store ItemHeaderBinding objects here,
	 * while the second stores FrameLayouts, ProgressBars and RecyclerViews.
	 */
	public final Object slot1, slot2, slot3, slot4;
    public final Object slot5, slot6, slot7, slot8;
	public final ButtonRowBinding content;
    public final LinearLayout strip;
    /**
     * A ResourceHolder, not a view, in both constructors.
     */
    public final ResourceHolder state;
    public final ProgressBar progress;
    public final RecyclerView list;
    /**
     * Declared as ViewGroup so it can hold the ScrollView from the first constructor or a
     * RecyclerView from the second.
     */
    public final ViewGroup scroller;
    public final TextView firstText, secondText, thirdText, fourthText, fifthText;
    public final AppCompatImageView icon;

    /**
     * First layout: slots 1 to 8 hold the pager slot header bindings in order, the three side
     * views are ImageViews, and actionView is a MaterialButton.
     */
    public ScreenBinding(FrameLayout rootFrame, MaterialButton actionButton, ButtonRowBinding button_row, ImageView image, ImageView buttonTwo, ImageView buttonThree, ItemHeaderBinding screen_pager_slot_0, ItemHeaderBinding screen_pager_slot_1, ItemHeaderBinding screen_pager_slot_2, ItemHeaderBinding screen_pager_slot_3, ItemHeaderBinding screen_pager_slot_4, ItemHeaderBinding screen_pager_slot_5, ItemHeaderBinding screen_pager_slot_6, ItemHeaderBinding screen_pager_slot_7, LinearLayout rootView, ResourceHolder loadingAnim, ProgressBar progressBar, RecyclerView screenListCopy, ScrollView scrollerCopy, TextView tvContentHeader, TextView f_tvContentText, TextView tvFooter, TextView tvAd, TextView textViewCopy, AppCompatImageView image3)
    {
    	frame = rootFrame;
    	actionView = actionButton;
    	content = button_row;
    	firstSideView = image;
    	secondSideView = buttonTwo;
    	thirdSideView = buttonThree;
    	slot1 = screen_pager_slot_0;
    	slot2 = screen_pager_slot_1;
    	slot3 = screen_pager_slot_2;
    	slot4 = screen_pager_slot_3;
        slot5 = screen_pager_slot_4;
        slot6 = screen_pager_slot_5;
        slot7 = screen_pager_slot_6;
        slot8 = screen_pager_slot_7;
        strip = rootView;
        state = loadingAnim;
        progress = progressBar;
        list = screenListCopy;
        scroller = scrollerCopy;
        firstText = tvContentHeader;
        secondText = f_tvContentText;
        thirdText = tvFooter;
        fourthText = tvAd;
        fifthText = textViewCopy;
        icon = image3;
    }

    /**
     * Second layout: actionView, firstSideView and secondSideView are LinearLayouts, and
     * thirdSideView is an edit text. Frame and slots 1 to 3 are FrameLayouts, progress and slots 4
     * to 6 are ProgressBars, and list, slots 7 and 8 and scroller are RecyclerViews.
     */
    public ScreenBinding(ConstraintLayout rootLayout, TextView tvMessage, TextView tvAppMessage, TextView tvShareMessage, TextView tvConnectMessage, LinearLayout screenReconnect, ButtonRowBinding linearLayout, AppCompatEditText textViewCopy, AppCompatImageView loganSquare, LinearLayout ivLoganSquare, LinearLayout editTextCopy, LinearLayout button, FrameLayout imageView, FrameLayout ivMessageStatus, FrameLayout fragmentConversation, FrameLayout marker1, ResourceHolder loadingAnim, ProgressBar mapsFragment, ProgressBar rvChooseApp, ProgressBar container, ProgressBar rlParse, RecyclerView imageView_status, RecyclerView fragmentChooseAppRoot, RecyclerView container_choose_destination, RecyclerView rlParseFragment, TextView tvLoadingMessage)
    {
    	firstText = tvMessage;
        secondText = tvAppMessage;
        thirdText = tvShareMessage;
        fourthText = tvConnectMessage;
        strip = screenReconnect;
        content = linearLayout;
        thirdSideView = textViewCopy;
        icon = loganSquare;
        actionView = ivLoganSquare;
        firstSideView = editTextCopy;
        secondSideView = button;
        frame = imageView;
        slot1 = ivMessageStatus;
        slot2 = fragmentConversation;
        slot3 = marker1;
        progress = mapsFragment;
        slot4 = rvChooseApp;
        slot5 = container;
        slot6 = rlParse;
        state = loadingAnim;
        list = imageView_status;
        slot7 = fragmentChooseAppRoot;
        slot8 = container_choose_destination;
        scroller = rlParseFragment;
        fifthText = tvLoadingMessage;
    }
}
