/*
 * Shows an exit-time rating dialog with five rating views, a reward image per level, a
 * feedback-by-email button and an optional promoted-app panel. showGiftDialog tags and adds the
 * fragment, passing gift_name and email as arguments that onCreate reads back into fields.
 * onViewCreated finds the views and fills the level-image table. When ViewBinder.promoItems is
 * non-empty and a gift name is set, it also binds the promoted item, and it routes every click to
 * onClick. onClick dispatches on view id. Picking a rating selects that view and all earlier ones,
 * and stores its index as the tag of ratingButtonFrame, which the rating-button branch later
 * reads. The animation listener added in onViewCreated is removed again in onDestroy.
 */
package app.dialogs;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.splash.ImageLoadCallback;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import common.ListItem;

import consent.AdLoader;
import consent.ViewBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import localization.PromoTextBinder;

import market.StoreLauncher;

import motion.PresetInterpolator;

import promotion.PromoItem;

import util.StringBuilderHelper;

public class ExitRateDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final int ZERO_INDEX = 0;
    public AppCompatImageView rewardImage;
    /**
     * Holds the five rating views in order; an index into this list is the rating level used by
     * levelImages and by the tag on ratingButtonFrame.
     */
    public ArrayList ratingViews;
    public ConstraintLayout ratingContainer;
    public ConstraintLayout adPanel;
    public FrameLayout ratingButtonFrame;
    public AppCompatTextView ratingLabel;
    public AppCompatButton feedbackButton;
    public LottieAnimationView animationView;
    public Group group;
    public SharedPreferences prefs;
    /**
     * Maps rating indices 0 to 4 to a drawable shown in rewardImage; its size of 5 sets which
     * index counts as the top rating in onClick.
     */
    public SparseIntArray levelImages;
    /**
     * Promoted app chosen in onViewCreated; it stays null when there are no promo items or no gift
     * name, which makes the promo click branch do nothing.
     */
    public PromoItem promoItem;
    public String giftName;
    public String email;
    /**
     * Added to the animation view in onViewCreated and removed in onDestroy; it is built with a
     * reference to this fragment.
     */
    public final ListItem animationListener = new ListItem(4, this);

    public static void showGiftDialog(FragmentManager fm, String email, String giftName) {
        String tag = "Y9.e";
        // A non-null gift name gives the tag a suffix of "_" plus the name, so each gift name has
        // its own tag; null keeps the base tag.
        if (giftName != null) {
            tag = StringBuilderHelper.concat("Y9.e", "_", giftName);
        }
        // A fragment already returned for this tag is reused as is; only a newly made one receives
        // the gift_name and email arguments that onCreate reads back.
        Fragment fragment = (ExitRateDialogFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new ExitRateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gift_name", giftName);
            bundle.putString("email", email);
            fragment.setArguments(bundle);
        }
        try {
            // Adjusts two internal DialogFragment flags by reflection, then commits the add transaction.
            Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
            declaredField.setAccessible(true);
            declaredField.set(fragment, Boolean.FALSE);
            Field declaredField2 = DialogFragment.class.getDeclaredField("mShownByMe");
            declaredField2.setAccessible(true);
            declaredField2.set(fragment, Boolean.TRUE);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // Feedback button: it acts only when an email address was passed in.
        if (id == 2131362195) {
            if (!TextUtils.isEmpty(email)) {
                String feedbackDescription;
                // The subject stays a plain "Feedback" and the body lacks the app line if the
                // package lookup throws; otherwise a label Notes with version 2.1 gives "Feedback
                // to Notes v2.1".
                String subject = "Feedback";
                // Five leading newlines leave blank space at the top of the body, above the device
                // details.
                StringBuilder msg = new StringBuilder("\n\n\n\n\n");
                try {
                    PackageManager pm = requireContext().getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(requireContext().getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    String name = getString(packageInfo.applicationInfo.labelRes);
                    subject = subject + " to " + name + " v" + versionName;
                    msg.append(name).append(" v").append(versionName).append("\n\n");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // Memory values come in bytes and are divided twice by 1024 into megabytes, so
                // 4294967296 bytes prints as 4096M.
                feedbackDescription = msg
                        .append("Package Name: ").append(requireContext().getPackageName())
                        .append("\nModel: ").append(Build.MODEL)
                        .append("\nOS: Android ").append(Build.VERSION.RELEASE)
                        .append("\nCPU: ").append(Build.HARDWARE).append(", ").append(Arrays.toString(Build.SUPPORTED_ABIS))
                        .append("\nScreen Size: ").append(displayMetrics.widthPixels).append("×").append(displayMetrics.heightPixels)
                        .append("\nScreen Density: ").append(displayMetrics.densityDpi)
                        .append("\nTotal Memory: ").append(memoryInfo.totalMem / 1024 / 1024).append("M")
                        .append("\nFree Memory: ").append(memoryInfo.availMem / 1024 / 1024).append("M")
                        .append("\n").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                        .toString();
                // ACTION_SENDTO with a mailto: URI limits the candidates to email apps, and the
                // chooser lets the user pick one.
                Uri uri = Uri.parse("mailto:");
                String[] email = new String[]{this.email};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackDescription);
                startActivity(Intent.createChooser(emailIntent, "Choose Email Client..."));
            }
        } else if (id == 2131362595) {
            // Rating button: the tag is the index set by a rating-view click and is null until one
            // is picked; without a pick the code goes straight to m(true, false).
            if (ratingButtonFrame.getTag() != null) {
                int rating = (int) ratingButtonFrame.getTag();
                // With five levels the threshold is 4: indices 0 to 3 only show a toast, while
                // index 4 shows a different toast and opens the rating page.
                if (rating < levelImages.size() - 1) {
                    Toast.makeText(requireContext(), 2131952219, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), 2131951874, Toast.LENGTH_SHORT).show();
                    StoreLauncher.openRatingPage(requireActivity());
                }

                // APP_RATE is stored as true for any chosen rating, low or high.
                prefs.edit().putBoolean("APP_RATE", true).apply();
            }
            dismissAllowingStateLoss();
        } else if (id == 2131362599 || id == 2131362241) {
            // Promo title area and download button: nothing happens while promoItem is null.
            if (promoItem != null) {
                FragmentActivity fragmentActivity = requireActivity();
                // The percent-encoded referrer query is appended to the package name with
                // ViewBinder.referrerTag() inserted in its middle, and the whole string goes to
                // openStorePage as the target.
                String str = promoItem.packageName + "&referrer=utm_source%3Dexampleco_exit_rate_ad_" + ViewBinder.referrerTag() + "%26utm_medium%3Dclick_download";
                StoreLauncher.openStorePage(str, fragmentActivity);
            }
        } else if (id == 2131362050) {
            // The ignore view ends in the same m(true, false) call as the rating button.
            dismissAllowingStateLoss();
        } else if (id == 2131362518 || id == 2131362902 || id == 2131362774 || id == 2131362228 || id == 2131362210) {
            // A rating click enables the rating button, which starts disabled in onViewCreated.
            ratingButtonFrame.setEnabled(true);
            ratingLabel.setEnabled(true);
            // Selection fills up to the clicked view: clicking the third view (index 2) selects
            // indices 0, 1 and 2 and clears 3 and 4.
            int selectedPosition = ratingViews.indexOf(v);
            for (int i = 0; i < ratingViews.size(); i++) {
                ((View) ratingViews.get(i)).setSelected(i <= selectedPosition);
            }

            ratingButtonFrame.setTag(selectedPosition);
            // 0 is the SparseIntArray default for a missing key, so an unmapped index leaves the
            // current image.
            int levelIamgeRes = levelImages.get(selectedPosition, 0);
            if (levelIamgeRes != 0) {
                rewardImage.setImageResource(levelIamgeRes);
            }
            List promoItems = ViewBinder.promoItems;
            // The promo panel and feedback button are revealed through a 300 ms delayed
            // transition. This happens only for a non-top rating, when promotion isn't hidden and
            // a gift name and promo items exist. The visibility check stops the transition from
            // replaying.
            if (!ViewBinder.isPromotionHidden(requireContext())
                    && promoItems != null && !promoItems.isEmpty()
                    && giftName != null && id != 2131362210
                    && adPanel.getVisibility() != View.VISIBLE) {
                androidx.transition.Transition beginDelayedTransition = new AutoTransition();
                beginDelayedTransition.setDuration(300L);
                beginDelayedTransition.setInterpolator(new PresetInterpolator(1));
                TransitionManager.beginDelayedTransition(ratingContainer, beginDelayedTransition);
                adPanel.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments exist only when set by showGiftDialog; without them giftName and email stay
        // null, which hides the promo panel and turns feedback into a no-op.
        if (arguments != null) {
            giftName = arguments.getString("gift_name", null);
            email = arguments.getString("email");
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132017539");
        }
        setStyle(0, 2132017539);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Outside taps are made not to cancel the dialog when it already exists at view creation.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(2131558671, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without onViewCreated ever having set animationView.
        if (animationView != null) {
            animationView.removeAnimatorListener(animationListener);
        }
    }

    public void onViewCreated(View root, Bundle savedInstanceState) {
        group = root.findViewById(2131362714);
        rewardImage = root.findViewById(2131362715);
        AppCompatImageView one = root.findViewById(2131362518);
        AppCompatImageView two = root.findViewById(2131362902);
        AppCompatImageView three = root.findViewById(2131362774);
        AppCompatImageView four = root.findViewById(2131362228);
        AppCompatImageView five = root.findViewById(2131362210);
        AppCompatImageView ignore = root.findViewById(2131362050);
        animationView = root.findViewById(2131361970);
        feedbackButton = root.findViewById(2131362195);
        ratingButtonFrame = root.findViewById(2131362595);
        ratingLabel = root.findViewById(2131362601);
        adPanel = root.findViewById(2131362238);
        ratingContainer = root.findViewById(2131362596);
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Disabled until a rating view is clicked, which also sets its tag.
        ratingButtonFrame.setEnabled(false);
        // This order fixes the rating index: the first view is 0 and the last, five, is 4.
        ratingViews = new ArrayList(Arrays.asList(one, two, three, four, five));
        levelImages = new SparseIntArray();
        // One image per index 0 to 4, matching the five rating views.
        levelImages.put(0, 2131231226);
        levelImages.put(1, 2131231227);
        levelImages.put(2, 2131231228);
        levelImages.put(3, 2131231229);
        levelImages.put(4, 2131231230);
        animationView.addAnimatorListener(animationListener);
        List promoItems = ViewBinder.promoItems;
        // The promo panel is filled only with a gift name and a non-empty promo list; otherwise
        // both it and the feedback button are hidden.
        if (promoItems != null && !promoItems.isEmpty() && giftName != null) {
            AppCompatImageView iconView = adPanel.findViewById(2131362240);
            MarqueeTextView titleView = adPanel.findViewById(2131362243);
            MarqueeTextView descriptionView = adPanel.findViewById(2131362239);
            MarqueeButton downloadButton = adPanel.findViewById(2131362241);
            Iterator it = promoItems.iterator();

            // The loop skips items until one has a packageName equal to giftName or the list ends.
            // It then falls through once to the binding code and breaks.
            while (true) {
                if (it.hasNext()) {
                    PromoItem item = (PromoItem) it.next();
                    if (!TextUtils.equals(item.packageName, giftName)) {
                        continue;
                    }
                    promoItem = item;
                }

                // When no item matches the gift name, the first promo item is used.
                if (promoItem == null) {
                    promoItem = (PromoItem) promoItems.get(0);
                }

                PromoTextBinder.bindTitle(titleView, PromoTextBinder.titleTranslations(requireContext()), promoItem.title, promoItem.title);
                PromoTextBinder.bindDescription(descriptionView, PromoTextBinder.descriptionTranslations(requireContext()), promoItem.description, promoItem.descriptionDefault);
                // A null bitmap leaves iconView to the ImageLoadCallback built around it.
                Bitmap bitmap = (new AdLoader(7)).loadIcon(ViewBinder.iconStore, promoItem, new ImageLoadCallback(iconView, 3));
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap);
                }

                // Only after a promoItem is bound do the title area and download button get click
                // handling.
                adPanel.findViewById(2131362599).setOnClickListener(this);
                downloadButton.setOnClickListener(this);
                break;
            }
        } else {
            feedbackButton.setVisibility(View.GONE);
            adPanel.setVisibility(View.GONE);
        }

        // All five rating views share onClick, which tells them apart by view id.
        Iterator it = ratingViews.iterator();

        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(this);
        }

        ignore.setOnClickListener(this);
        ratingButtonFrame.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }
}
