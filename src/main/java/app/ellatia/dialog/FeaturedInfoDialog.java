/*
 * Bottom sheet that shows a ellatia's details, and optionally a second page, in a tabbed
 * ViewPager2. The constructor keeps the activity, fragment manager and lifecycle along with the
 * cover, tags, synopsis and title. onCreate inflates the info panel and builds an AppInstance
 * binding from the close button, tab layout and pager. It derives the tab titles and the
 * FeaturedPagerAdapter from the same hasSubtitleTab flag, so their counts agree. After the adapter
 * is set it posts a DialogRunnable, wires the tabs, sets the close handler and starts
 * FeaturedInfoCoroutine, all through the binding written at the start of onCreate.
 */
package app.ellatia.dialog;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import consent.ViewBinder;

import callbacks.InsetsListener;

import com.fenvaro.ellatia.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.player.ui.ClickHandler;

import kotlinx.coroutines.BuildersKt;

public final class FeaturedInfoDialog extends BaseThemedDialog {

    public final String coverUrl;
    public final List tags;
    public final String synopsis;
    public final String ellatiaTitle;
    public AppInstance binding;
    public ArrayList<String> pageTitles;
    /**
     * Used to load the tab title strings.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * The fragment manager and lifecycle are passed unchanged to the pager adapter's constructor.
     */
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    public final int index;

    /** Shows a second tab (true) or only the first tab (false). */
    public final boolean hasSubtitleTab;

    public FeaturedInfoDialog(androidx.appcompat.app.AppCompatActivity context, FragmentManager fragmentManager, Lifecycle lifecycles, int index, boolean hasSubtitleTab, String coverUrl, List tags, String synopsis, String ellatiaTitle) {
        super(context, R.style.AppTheme_BottomSheet, 0);
        Intrinsics.checkNotNullParameter(lifecycles, "lifecycles");
        this.activity = context;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycles;
        this.index = index;
        this.hasSubtitleTab = hasSubtitleTab;
        this.coverUrl = coverUrl;
        this.tags = tags;
        this.synopsis = synopsis;
        this.ellatiaTitle = ellatiaTitle;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.player_info_panel, null, false);
        // i tracks the id being checked, so a missing view is named in the exception at the end.
        int i = R.id.closeButton;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBinder.findChildViewById(R.id.closeButton, viewInflate);
        if (appCompatImageView != null) {
            i = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBinder.findChildViewById(R.id.tabLayout, viewInflate);
            if (tabLayout != null) {
                i = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBinder.findChildViewById(R.id.viewPager, viewInflate);
                if (viewPager2 != null) {
                    ConstraintLayout root = (ConstraintLayout) viewInflate;
                    AppInstance appInstance = new AppInstance(root, appCompatImageView, tabLayout, viewPager2);
                    this.binding = appInstance;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    setContentView(root);
                    // With the flag true there are two titles, detail and subtitle; with false
                    // there is only detail. The adapter gets the same flag and reports 2 or 1
                    // pages, so titles and pages line up.
                    this.pageTitles = this.hasSubtitleTab
                            ? CollectionsKt.arrayListOf(new String[]{this.activity.getString(R.string.tab_detail), this.activity.getString(R.string.subtitle_subtitle)})
                            : CollectionsKt.arrayListOf(new String[]{this.activity.getString(R.string.tab_detail)});
                    FeaturedPagerAdapter featuredPagerAdapter = new FeaturedPagerAdapter(this.fragmentManager, this.lifecycle, this.hasSubtitleTab, this.coverUrl, this.tags, this.synopsis, this.ellatiaTitle);
                    AppInstance appInstance2 = this.binding;
                    if (appInstance2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        appInstance2 = null;
                    }
                    ((ViewPager2) appInstance2.viewPager).setAdapter(featuredPagerAdapter);
                    AppInstance appInstance3 = this.binding;
                    if (appInstance3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        appInstance3 = null;
                    }
                    ((ViewPager2) appInstance3.viewPager).setOffscreenPageLimit(2);
                    AppInstance appInstance4 = this.binding;
                    if (appInstance4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        appInstance4 = null;
                    }
                    // Posted to the pager so it runs later from the pager's message queue, after
                    // the adapter has been set.
                    DialogRunnable pagerRunnable = new DialogRunnable(0, this);
                    ((ViewPager2) appInstance4.viewPager).post(pagerRunnable);
                    AppInstance appInstance5 = this.binding;
                    if (appInstance5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        appInstance5 = null;
                    }
                    // Tab wiring is built from the tab layout, the pager and an InsetsListener
                    // that holds this dialog, and is started by i(). It runs after the adapter is
                    // set and after pageTitles exists.
                    InsetsListener insetsListener = new InsetsListener(15, this);
                    TabLayout tabLayout2 = (TabLayout) appInstance5.tabLayout;
                    ViewPager2 viewPager22 = (ViewPager2) appInstance5.viewPager;
                    new com.google.android.material.tabs.TabLayoutMediator(tabLayout2, viewPager22, insetsListener).attach();
                    AppInstance appInstance6 = this.binding;
                    if (appInstance6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        appInstance6 = null;
                    }
                    // The close button handler receives this dialog together with the value 10.
                    ClickHandler clickHandler = new ClickHandler(10, this);
                    ((AppCompatImageView) appInstance6.closeButton).setOnClickListener(clickHandler);
                    // Started last, once every view is bound and wired.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FeaturedInfoCoroutine(this, null));
                    return;
                }
            }
        }
        // Thrown only when one of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
