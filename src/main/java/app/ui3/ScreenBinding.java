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
import android.widget.RelativeLayout;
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
        slotOne = slot1; slotTwo = slot2; slotThree = slot3; slotFour = slot4;
        slotFive = slot5; slotSix = slot6; slotSeven = slot7; slotEight = slot8;
        buttonRow = rootView;
        stateHolder = loadingAnim;
        contentBlock = button_row;
        this.progressBar = progress;
        titleText = tvContentHeader;
        subtitleText = f_tvContentText;
        captionText = tvFooter;
        detailText = tvAd;
        footerText = textViewCopy;
        this.actionButton = actionButton;
        iconOne = image;
        iconView = buttonTwo;
        iconThree = buttonThree;
        iconTwo = image3;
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
        // The home feed's names for the same views (HomeFragment, StateCollector): per list a
        // retry text, retry frame, progress bar and RecyclerView, in the order hot, new, ranking,
        // recommend; three section headers, the search box, the top-up icon, the content group,
        // the error block and the loading overlay.
        root = rootLayout;
        titleText = tvMessage;
        trackVolumeBar = tvMessage;
        subtitleText = tvAppMessage;
        trackStatusRow = tvAppMessage;
        detailText = tvShareMessage;
        workerHost = tvShareMessage;
        footerText = tvConnectMessage;
        captionText = tvLoadingMessage;
        contentGroup = buttonRow = screenReconnect;
        contentBlock = linearLayout;
        trackSeventh = textViewCopy;
        statusBadge = loganSquare;
        trackFifth = ivLoganSquare;
        trackBox = editTextCopy;
        trackTenth = button;
        rootFrame = imageView;
        layoutRetryNew = ivMessageStatus;
        layoutRetryRanking = fragmentConversation;
        layoutRetryRecommend = marker1;
        stateHolder = loadingAnim;
        progressBar = mapsFragment;
        progressNew = rvChooseApp;
        progressRanking = container;
        progressRecommend = rlParse;
        windowSixth = imageView_status;
        windowFifth = rvNew = fragmentChooseAppRoot;
        windowEighth = rvRanking = container_choose_destination;
        windowSeventh = rlParseFragment;
    }

    /**
     * Category screen (CategoryFragment): a back button and title over a grid, with the shared
     * empty/error block and loading overlay; kind tells this layout apart and is not kept.
     */
    public ScreenBinding(ConstraintLayout rootLayout, ButtonRowBinding emptyBlock, ImageView back, ResourceHolder loading, RecyclerView grid, RelativeLayout topBar, TextView title, int kind)
    {
        frame = null;
        actionView = null;
        firstSideView = back;
        secondSideView = thirdSideView = topBar;
        slot1 = slot2 = slot3 = slot4 = slot5 = slot6 = slot7 = slot8 = null;
        content = emptyBlock;
        strip = null;
        state = loading;
        progress = null;
        list = grid;
        scroller = grid;
        firstText = title;
        secondText = thirdText = fourthText = fifthText = null;
        icon = null;
        root = rootLayout;
        emptyView = contentBlock = emptyBlock;
        backButton = back;
        loadingView = stateHolder = loading;
        recyclerView = grid;
        titleText = title;
    }

    // Names of the home feed and category screens (see the second and third constructors).
    public View root, contentGroup, buttonRow, statusBadge, trackSeventh, trackStatusRow, trackVolumeBar, workerHost;
    public TextView titleText, subtitleText, detailText, footerText, captionText;
    public ButtonRowBinding contentBlock;
    public LinearLayout trackFifth, trackBox, trackTenth;
    public FrameLayout rootFrame, layoutRetryNew, layoutRetryRanking, layoutRetryRecommend;
    public ResourceHolder stateHolder;
    public ProgressBar progressBar, progressNew, progressRanking, progressRecommend;
    public RecyclerView windowSixth, windowFifth, windowEighth, windowSeventh, rvNew, rvRanking, recyclerView;
    public Object emptyView, loadingView;
    public ImageView backButton;
    // Names of the me page (first constructor).
    public Object slotOne, slotTwo, slotThree, slotFour, slotFive, slotSix, slotSeven, slotEight;
    public View actionButton, iconOne, iconView, iconThree, iconTwo;
}
