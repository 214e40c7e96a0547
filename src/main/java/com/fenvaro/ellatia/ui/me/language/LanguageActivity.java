/*
 * Shows a screen with a top bar (back button and title) above a frame container, and puts a
 * HistoryFragment into that container. onCreate looks up each required child view in turn and
 * stores them in a LazyViewModel. It then sets the navigation bar, attaches inset listeners, sets
 * the content view, wires the back button and adds the fragment, in that order. The base context
 * is wrapped by LocaleHelper. On a configuration change, only the title text is re-read, from a
 * context built for the new configuration.
 */
package com.fenvaro.ellatia.ui.me.language;

import insets.InsetsListener;

import app.player.ui.ApiCompat;
import app.player.ui.ClickHandler;
import app.player.ui.HistoryFragment;
import app.player.ui.LocaleHelper;

import bindings.LazyViewModel;

import consent.ViewBinder;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fenvaro.ellatia.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public static final int initialValue = 0;
    public static final int requestCode = 0;
    /**
     * Stays null until onCreate has found all four child views, which is why every later read
     * checks it before use.
     */
    public LazyViewModel binding;

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is attached once, before onCreate, so every resource this activity
        // resolves goes through the context LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title is read through a context built from newConfig rather than the activity's
        // current resources, so it follows the new configuration without recreating the activity.
        android.content.Context localizedContext = createConfigurationContext(newConfig);
        LazyViewModel lazyViewModel = this.binding;
        // onConfigurationChanged relies on onCreate having completed and set binding.
        if (lazyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        String languageText = localizedContext.getString(R.string.me_language);
        ((TextView) lazyViewModel.titleView).setText(languageText);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_fragment_container, null, false);
        // missingId always holds the ID being looked up, so the final exception names the first
        // absent view; e.g. if top_bar is missing, control reaches the throw with missingId =
        // R.id.top_bar.
        int missingId = R.id.earthquake_fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBinder.findChildViewById(R.id.earthquake_fragment_container, inflate);
        if (fragmentContainer != null) {
            missingId = R.id.iv_back;
            ImageView backImageView = (ImageView) ViewBinder.findChildViewById(R.id.iv_back, inflate);
            if (backImageView != null) {
                missingId = R.id.top_bar;
                RelativeLayout topBar = (RelativeLayout) ViewBinder.findChildViewById(R.id.top_bar, inflate);
                if (topBar != null) {
                    missingId = R.id.tv_title;
                    TextView titleTextView = (TextView) ViewBinder.findChildViewById(R.id.tv_title, inflate);
                    if (titleTextView != null) {
                        // Built only when all four lookups succeeded; the root is cast to
                        // LinearLayout here and again when set as content.
                        this.binding = new LazyViewModel((LinearLayout) inflate, fragmentContainer, backImageView, topBar, titleTextView);
                        
                        // The contrast call is made only on API 29 and above; the navigation bar
                        // colour is set on every version.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ApiCompat.disableNavigationBarContrast(getWindow());
                        }
                        getWindow().setNavigationBarColor(getColor(R.color.black));
                        
                        LazyViewModel lazyViewModel = this.binding;
                        if (lazyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WeakHashMap viewCompatMap = null;
                        // The top bar and the fragment container each get their own
                        // InsetsListener, built with 1 and 2 respectively, before the root is set
                        // as content.
                        ViewCompat.setOnApplyWindowInsetsListener((RelativeLayout) lazyViewModel.topBar, new InsetsListener(1));

                        lazyViewModel = this.binding;
                        if (lazyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewCompat.setOnApplyWindowInsetsListener((FrameLayout) lazyViewModel.container, new InsetsListener(2));

                        lazyViewModel = this.binding;
                        if (lazyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        setContentView((LinearLayout) lazyViewModel.root);

                        lazyViewModel = this.binding;
                        if (lazyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        
                        ((ImageView) lazyViewModel.backButton).setOnClickListener(new ClickHandler(0, this));

                        // On recreation the FragmentManager restores the existing HistoryFragment,
                        // so the fragment is added only on a fresh start to avoid a second copy.
                        if (savedInstanceState == null) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.add(R.id.earthquake_fragment_container, new HistoryFragment());
                            transaction.commit();
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
