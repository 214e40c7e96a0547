/*
 * One View.OnClickListener class serves many unrelated screens: the constructor stores an integer
 * kind and a target object, and onClick switches on kind to cast target to the type that case
 * expects and run its action. The pairing of kind and target type is kept only by whoever creates
 * the listener; a mismatched pair fails with ClassCastException on click. Some cases start
 * background work by passing a job object to z_2.s instead of doing the work on the click.
 */
package app.player.ui;

import app.animation.TitleCountDialog;
import app.billing.item.BillingItem;
import app.detail.FeaturedEllatiaFragment;
import app.databinding.DetailBinding;
import app.guide.FinishGuideJob;
import app.home.CacheEllatiaLambda;
import app.home.EllatiaCacheViewModel;
import app.lifecycle.flow.PlayFragment;
import app.onboarding.GuideBinding;
import app.player.EllatiaPlaybackManager;
import app.ellatia.dialog.FeaturedInfoDialog;
import app.splash.SplashActivity;
import app.worker.FragmentSyncJob;
import app.worker.OfferViewHolder;

import kotlinx.coroutines.Dispatchers;
import scope.CoroutineLauncher;

import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.fenvaro.ellatia.LaunchActivity;
import com.fenvaro.ellatia.entity.Ellatia;
import com.fenvaro.ellatia.ui.featured.FeaturedFragment;
import com.fenvaro.ellatia.ui.guide.GuideActivity;
import com.fenvaro.ellatia.ui.me.language.LanguageActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

/** Click listener shared by several screens; {@code kind} selects the action run on {@code target}. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch case in onClick; any value above 13 reaches the default guide-pager case.
     */
    public final int kind;

    /**
     * Its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int requestCode = LanguageActivity.requestCode;
                ((LanguageActivity) this.target).finish();
                return;
            // A null ellatia does not fall through; that branch ends in a throw.
            case 1:
                PlayFragment playFragment = (PlayFragment) this.target;
                EllatiaCacheViewModel playViewModel = playFragment.getViewModel();
                Ellatia ellatia = playFragment.ellatia;
                if (ellatia != null) {
                    playViewModel.loadEllatia(ellatia);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ellatia");
                    throw null;
                }
            // Acts only when EllatiaPlaybackManager has a current ellatia, otherwise the click is
            // ignored.
            case 2:
                EllatiaPlaybackManager ellatiaPlaybackManager = EllatiaPlaybackManager.INSTANCE;
                Ellatia ellatia2 = EllatiaPlaybackManager.currentEllatia;
                if (ellatia2 == null) {
                    ellatia2 = null;
                }
                if (ellatia2 != null) {
                    FeaturedEllatiaFragment featuredFragment = (FeaturedEllatiaFragment) this.target;
                    EllatiaCacheViewModel cacheViewModel = (EllatiaCacheViewModel) featuredFragment.viewModel.getValue();
                    // The flag is flipped first, so the CacheEllatiaLambda built next receives the
                    // ellatia already holding its new value.
                    ellatia2.getUserEllatia().setInMyList(!ellatia2.getUserEllatia().isInMyList());
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), null, new CacheEllatiaLambda(cacheViewModel, ellatia2, null), 3);
                    DetailBinding detailBinding = featuredFragment.binding;
                    if (detailBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageView myListIcon = (AppCompatImageView) detailBinding.myListIcon;
                    // The drawable is picked after the flip, so the icon shows the new state; a
                    // ellatia just added to the list shows the first resource.
                    myListIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(myListIcon.getContext(),
                            ellatia2.getUserEllatia().isInMyList() ? 2131231189 : 2131231191));
                }
                return;
            // Runs only when the holder has an offer and its fragment is attached to an activity,
            // otherwise nothing happens.
            case 3:
                OfferViewHolder offerViewHolder = (OfferViewHolder) this.target;
                BillingItem priceOffer = offerViewHolder.priceOffer;
                if (priceOffer != null) {
                    FragmentActivity offerActivity = offerViewHolder.fragment.getActivity();
                    if (offerActivity != null) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(offerActivity), null, new FragmentSyncJob(offerActivity, priceOffer, null), 3);
                    }
                }
                return;
            case 4:
                ((TitleCountDialog) this.target).dismiss();
                return;
            // The target must be both a SplashActivity and a LaunchActivity, or the cast fails.
            case 5:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.getClass();
                PrivacyActivity.start((LaunchActivity) splashActivity);
                return;
            case 6:
                ((androidx.appcompat.app.AppCompatDialog) this.target).dismiss();
                return;
            case 7:
                TTWebsiteActivity.b((TTWebsiteActivity) this.target, view);
                return;
            case 8:
                FeaturedFragment.onLoadFeaturedClick((FeaturedFragment) this.target, view);
                return;
            case 9:
                ((com.google.android.material.datepicker.k_2) this.target).s();
                throw null;
            case 10:
                ((FeaturedInfoDialog) this.target).dismiss();
                return;
            // Clears the field's text in place, then calls q(); with no EditText attached, neither
            // happens.
            case 11:
                t7.d_2 clearDelegate = (t7.d_2) this.target;
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable editableText = editText.getText();
                    if (editableText != null) {
                        editableText.clear();
                    }
                    clearDelegate.q();
                }
                return;
            case 12:
                ((t7.j) this.target).u();
                return;
            case 13:
                // Toggles password masking on the field: a masked field is unmasked, any other
                // field becomes masked.
                t7.t_2 toggleDelegate = (t7.t_2) this.target;
                TextView textView = toggleDelegate.f;
                if (textView != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards, so the cursor stays where the user left it; a negative value
                    // means there is no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.f;
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        toggleDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                }
                return;
            // Guide pager: on pages 0 to 2 the click moves one page forward (page 2 goes to page
            // 3); from page 3 onward it starts FinishGuideJob instead.
            default:
                GuideActivity guideActivity = (GuideActivity) this.target;
                GuideBinding guideBinding = guideActivity.binding;
                // A missing binding ends in a throw rather than a silent return.
                if (guideBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int currentItem = guideBinding.viewPager.getCurrentItem();
                if (currentItem < 3) {
                    GuideBinding currentBinding = guideActivity.binding;
                    if (currentBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    currentBinding.viewPager.setCurrentItem(currentItem + 1);
                    return;
                }
                androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(guideActivity);
                kotlinx.coroutines.CoroutineDispatcher guideDispatcher = Dispatchers.getIO();
                CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), new FinishGuideJob(guideActivity, null), 2);
                return;
        }
    }
}
