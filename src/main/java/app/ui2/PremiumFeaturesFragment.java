/*
 * Premium features screen. onViewCreated reads optional arguments for a background image, a title
 * and icon/text feature pairs. It builds the feature rows and wires four clickable views to
 * ClickHandler codes 0 to 3. It then measures one offer item and launches PriceLoadTask with that
 * height. items holds the OfferItemHolder list that selectItem walks, and it is reset to empty
 * when the view is destroyed. The single toast field lets a new message replace the previous one.
 */
package app.ui2;


import androidx.core.view.ViewCompat;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import fenvaro.iab.lib.vip.utils.widget._CountdownView;

import java.util.List;
import java.util.WeakHashMap;

import scope.CoroutineLauncher;

import app.collections.CollectionUtils;
import app.collections.EmptyListHolder;
import app.collections.ListConverter;

import insets.InsetsListener;

import consent.ConsentController;

import app.billing.item.BillingItem;
import app.billing.item.ProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumFeaturesFragment extends Fragment {
    public List items = EmptyListHolder.INSTANCE;
    public int selected = -1;
    public Toast toast;

    public static final void showToast(PremiumFeaturesFragment premiumFeaturesFragment, int messageRes) {
        // Cancelling the earlier toast first stops long messages from queueing up one after
        // another.
        Toast toast = premiumFeaturesFragment.toast;
        if (toast != null) {
            toast.cancel();
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast newToast = Toast.makeText(premiumFeaturesFragment.getActivity(), messageRes, 1);
        premiumFeaturesFragment.toast = newToast;
        if (newToast != null) {
            newToast.show();
        }
    }

    public static final ConsentController getManager(PremiumFeaturesFragment premiumFeaturesFragment) {
        ConsentController consentController = ConsentController.instance;
        if (consentController != null) {
            return consentController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        // throw null runs only if the call above returns, so no path returns null.
        throw null;
    }

    public static final void selectItem(PremiumFeaturesFragment premiumFeaturesFragment, int position) {
        premiumFeaturesFragment.selected = position;
        int index = 0;
        // Only the holder at the chosen position is marked selected and the rest are cleared. A
        // position outside the list, such as -1, leaves every holder unselected.
        for (Object obj : premiumFeaturesFragment.items) {
            int next = index + 1;
            // The index can only go negative after an int overflow, and this branch guards that
            // case.
            if (index < 0) {
                ListConverter.checkIndexOverflow();
                throw null;
            }
            ((OfferItemHolder) obj).setSelected(position == index);
            index = next;
        }
        // getOrNull yields null for an out-of-range position, so in that case the view below is
        // hidden.
        OfferItemHolder holder = (OfferItemHolder) CollectionUtils.getOrNull(position, premiumFeaturesFragment.items);
        BillingItem priceOffer = holder != null ? holder.offer : null;
        View view = premiumFeaturesFragment.getView();
        if (view != null) {
            View loadingView = view.findViewById(2131361873);
            if (loadingView != null) {
                // Visibility 0 is VISIBLE and 8 is GONE, so the view shows only when the selected
                // offer is a PendingOffer.
                loadingView.setVisibility(priceOffer instanceof ProductItem ? 0 : 8);
            }
        }
    }

    /** Before the owned plan's management opens in Play (ActionClickListener): the pending toast goes. */
    public static final void prepareManage(PremiumFeaturesFragment premiumFeaturesFragment) {
        if (premiumFeaturesFragment.toast != null) {
            premiumFeaturesFragment.toast.cancel();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558411, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops holders that belong to the destroyed view, so a later selectItem call does not
        // reach them.
        this.items = EmptyListHolder.INSTANCE;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        View root = view.findViewById(2131361831);
        InsetsListener insetsListener = new InsetsListener(11);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        ImageView background = (ImageView) view.findViewById(2131361852);
        Bundle arguments = getArguments();
        Integer backgroundRes;
        if (arguments != null) {
            // getInt returns 0 when the key is absent, and 0 is skipped below, so the layout's own
            // image stays.
            backgroundRes = arguments.getInt("background_l", 0);
        } else {
            backgroundRes = null;
        }
        if (backgroundRes != null && backgroundRes.intValue() != 0) {
            background.setImageResource(backgroundRes);
        }

        view.findViewById(2131361825).setOnClickListener(new ClickHandler(this, 0));

        TextView title = (TextView) view.findViewById(2131361865);
        Bundle titleArguments = getArguments();
        String titleText;
        if (titleArguments != null) {
            titleText = titleArguments.getString("title");
        } else {
            titleText = null;
        }
        if (titleText != null) {
            title.setText(titleText);
        } else {
            // No title passed in: show the app label instead
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // The task runs on the view lifecycle scope and is cancelled if the view is destroyed
            // before it finishes.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new TitleLabelTask(title, this, null), 3);
        }

        // Features come in pairs: icon resource, then text resource
        ViewGroup featureList = (ViewGroup) view.findViewById(2131361833);
        Bundle featureArguments = getArguments();
        List features;
        // Without arguments or a features list, two default icon/text pairs are used.
        if (featureArguments == null || (features = featureArguments.getIntegerArrayList("features")) == null) {
            features = ListConverter.listOf(new Integer[]{2131230801, 2131952020, 2131230802, 2131952026});
        }
        featureList.addView(getLayoutInflater().inflate(2131558414, featureList, false));
        // Integer division drops an unpaired last value, so a list of 5 entries gives 2 rows and
        // the fifth entry is ignored.
        int rows = features.size() / 2;
        for (int row = 0; row < rows; row++) {
            View featureRow = getLayoutInflater().inflate(2131558413, featureList, false);
            featureList.addView(featureRow);
            ImageView icon = (ImageView) featureRow.findViewById(2131361840);
            TextView text = (TextView) featureRow.findViewById(2131361841);
            // Row r reads its icon at index 2r and its text at 2r+1, so row 1 uses entries 2 and
            // 3.
            int index = row * 2;
            icon.setImageResource(((Number) features.get(index)).intValue());
            text.setText(((Number) features.get(index + 1)).intValue());
        }

        TextView firstLink = (TextView) view.findViewById(2131361827);
        firstLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Code 1 launches VipStatusContinuation, code 2 shows a fixed alert dialog and code 3
        // launches PurchaseContinuation.
        firstLink.setOnClickListener(new ClickHandler(this, 1));
        TextView infoLink = (TextView) view.findViewById(2131361828);
        infoLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        infoLink.setOnClickListener(new ClickHandler(this, 2));
        view.findViewById(2131361826).setOnClickListener(new ClickHandler(this, 3));

        View offerContainer = view.findViewById(2131361835);
        View stateView = view.findViewById(2131361837);
        View bottomView = view.findViewById(2131361830);
        TextView priceView = (TextView) view.findViewById(2131361874);
        _CountdownView countdownView = (_CountdownView) view.findViewById(2131361866);

        // Measure one offer item to know the height each row needs
        View sampleItem = LayoutInflater.from(getContext()).inflate(2131558417, null);
        // Mode 1073741824 is MeasureSpec.EXACTLY and mode 0 is UNSPECIFIED, so the width is fixed
        // and the height is whatever the content needs at that width.
        sampleItem.measure(View.MeasureSpec.makeMeasureSpec(1440, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Unit 1 is DIP, so 24 dp becomes pixels before it is added. At density 2.0, a 100 px item
        // gives 148.
        int itemHeight = sampleItem.getMeasuredHeight() + (int) TypedValue.applyDimension(1, 24, getResources().getDisplayMetrics());
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Passes the measured height, together with the offer, price, countdown, state and bottom
        // views, to PriceLoadTask on the view lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, new PriceLoadTask(this, offerContainer, priceView, countdownView, stateView, bottomView, itemHeight, null), 3);
    }
}
