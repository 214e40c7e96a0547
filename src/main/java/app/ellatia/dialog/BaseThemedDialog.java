/*
 * Shared base for the app's bottom-sheet dialogs. onCreate sets the window to resize for the soft
 * keyboard before a subclass inflates and sets its own content. The final onStart styles the
 * window on every start, then adjusts one view found by id, choosing between two treatments from
 * the int passed to the constructor. Subclasses call super.onCreate first and cannot override
 * onStart. The static applyLayoutDirection helper does not depend on dialog state and can be
 * called on any view.
 */
package app.ellatia.dialog;

import androidx.core.view.WindowInsetsControllerCompat;


import app.coin.DelayedViewAction;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.ellatia.R;

import java.util.Locale;
import java.util.regex.Pattern;

import app.player.ui.LocaleHelper;

/**
 * Base dialog that resizes its window for the soft keyboard, sets the navigation-bar colour
 * and styles the window insets when it starts.
 */
public abstract class BaseThemedDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    /** Selects the variant of {@link #onStart()}. */
    public final int layoutDirection;

    /**
     * Both dialogs in this package pass 0 for layoutDir, so they always take the first onStart
     * branch.
     */
    public BaseThemedDialog(Context context, int themeResId, int layoutDir) {
        super(context, themeResId);
        this.layoutDirection = layoutDir;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A null window skips the mode instead of failing.
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(window.getContext().getColor(R.color.dialog_navigation_bar));
            View insetsHelper = window.getDecorView();
            // For example, API 33 takes the middle class, API 35 and up take the first, and API 29
            // and below take the last.
            int sdk = Build.VERSION.SDK_INT;
            // insets controller for the running API level
            new WindowInsetsControllerCompat(window, insetsHelper).setAppearanceLightNavigationBars(false);
        }
        View view = findViewById(2131362088);
        // Value 0 posts action 1 and leaves the background as it is. Any other value first clears
        // the background to transparent, then posts action 2. A missing view is skipped in both
        // branches. Posting runs the action later from the view's message queue rather than inside
        // onStart.
        switch (layoutDirection) {
            case 0:
                if (view != null) {
                    view.post(new DelayedViewAction(1, view));
                }
                return;
            default:
                if (view != null) {
                    view.setBackgroundResource(android.R.color.transparent);
                }
                if (view != null) {
                    view.post(new DelayedViewAction(2, view));
                }
        }
    }

    /**
     * Applies the current locale's layout direction to {@code view}.
     * Tags written like {@code en-rGB} are turned into {@code en-GB} before the direction is resolved.
     */
    public static void applyLayoutDirection(View view) {
        String tag = LocaleHelper.locale.toString().trim().replace('_', '-');
        // The pattern is anchored, so only a whole tag of a 2–3 letter language, then -r, then a
        // 2-letter region is rewritten. For example zho-rTW becomes zho-TW, while en-GB and
        // en-rGB-x stay unchanged.
        tag = Pattern.compile("^([a-zA-Z]{2,3})-r([a-zA-Z]{2})$").matcher(tag).replaceAll("$1-$2");
        // An empty tag falls back to the device default locale instead of building a locale from
        // an empty tag.
        int direction = TextUtils.getLayoutDirectionFromLocale(
            tag.length() == 0 ? Locale.getDefault() : Locale.forLanguageTag(tag));
        view.setLayoutDirection(direction);
    }
}
