/*
 * The main screen: a pager of four pages (home feed, featured feed, rewards, me) that does not
 * swipe and is switched by the radio tabs under it, with the banner area above the tabs. The tabs
 * and the pager are kept in step by MainTabCheckListener and MainPageChangeListener. Player
 * actions on EllatiaEvents that unlock an episode or add a series to My List are handed to the
 * shared EllatiaCacheViewModel through MainFlowCollector.
 */
package com.fenvaro.ellatia.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdsLocator;
import app.featured.FeaturedCallbacks;
import app.binding.DetailBinding;
import app.home.EllatiaCacheViewModel;
import app.main.MainActivityProvider;
import app.main.MainFlowCollector;
import app.main.MainPageChangeListener;
import app.main.MainPagerAdapter;
import app.main.MainTabCheckListener;
import app.player.EllatiaEvents;
import app.player.ui.LocaleHelper;
import app.transition.ControllerFactory;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.ui.featured.FeaturedFragment;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public class MainActivity extends AppCompatActivity {
    public static final int $stable = 8;
    /** The in-app update check that compat.DispatchRunnable kind 7 runs on this screen. */
    public static net.fenvaro.android.xmlparser.update.UpdateManager updateManager = new net.fenvaro.android.xmlparser.update.UpdateManager();

    public DetailBinding binding;
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EllatiaCacheViewModel.class),
            new MainActivityProvider(this, 1), new MainActivityProvider(this, 0), new MainActivityProvider(this, 2));

    /** Texts in the language picked in the language list (saved under key_app_language), as on the language and play screens. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        binding = new DetailBinding((ConstraintLayout) root, (LinearLayout) root.findViewById(R.id.adLayout),
                (RadioButton) root.findViewById(R.id.rbApp), (RadioButton) root.findViewById(R.id.rbFeatured),
                (RadioButton) root.findViewById(R.id.rbMe), (RadioButton) root.findViewById(R.id.rbReward),
                (RadioGroup) root.findViewById(R.id.radioGroup), (ViewPager2) root.findViewById(R.id.viewPager));
        setContentView(root);
        // The banner goes into the ad area above the tabs.
        AdsLocator.get(getApplication()).showBanner(this, (android.view.ViewGroup) binding.adLayout);
        getOnBackPressedDispatcher().addCallback(this, new app.dialogs.ExitRatePrompt(this));

        ViewPager2 viewPager = binding.viewPager;
        // Pages change only through the tabs; every page stays alive once created.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(3);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // A featured page that the framework brought back (after a recreation) was not made by
        // the adapter: it gets the same callbacks and control layer again.
        if (getSupportFragmentManager().findFragmentByTag("f1") instanceof FeaturedFragment) {
            FeaturedFragment featured = (FeaturedFragment) getSupportFragmentManager().findFragmentByTag("f1");
            featured.setCallbacks(new FeaturedCallbacks(this, pagerAdapter));
            featured.setControllerFactory(new ControllerFactory(4));
        }
        viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));
        binding.radioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));

        MainFlowCollector actionCollector = new MainFlowCollector(this, 1);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> EllatiaEvents.eventSender.collect(actionCollector,
                        (kotlin.coroutines.Continuation) continuation));
    }
}
