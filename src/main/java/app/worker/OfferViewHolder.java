/*
 * One row of the VIP offer list, bound to its adapter (and so to the fragment showing it).
 */
package app.worker;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.item.BillingItem;

public class OfferViewHolder extends RecyclerView.ViewHolder {
    public final OfferAdapter adapter;
    public final Fragment fragment;
    /** The offer the row shows; a tap buys it (app.player.ui.ClickHandler kind 3), nothing while null. */
    public BillingItem priceOffer;

    public OfferViewHolder(OfferAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.fragment = adapter.fragment;
    }

    /** Colours a row's text with a colour resource. */
    public static void setTextColor(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
