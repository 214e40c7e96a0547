/*
 * One row of the VIP offer list, bound to its adapter (and so to the fragment showing it): the
 * row's background and texts that the offers panel (app.player.ui.EventCollector FC_DETAILS) fills,
 * and the offer it shows, which a tap buys (app.player.ui.ClickHandler kind 3).
 */
package app.worker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.item.BillingItem;

import com.fenvaro.ellatia.R;

public class OfferViewHolder extends RecyclerView.ViewHolder {
    public final OfferAdapter adapter;
    public final Fragment fragment;
    /** The offer the row shows; a tap buys it (app.player.ui.ClickHandler kind 3), nothing while null. */
    public BillingItem priceOffer;
    /** The row itself; its background marks the highlighted offer. */
    public final View background;
    public final TextView title, price, subtitle, tvDes, extra;
    public final View badge;

    public OfferViewHolder(OfferAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.fragment = adapter.fragment;
        this.background = view;
        this.title = view.requireViewById(R.id.offer_title);
        this.price = view.requireViewById(R.id.offer_price);
        this.subtitle = view.requireViewById(R.id.offer_subtitle);
        this.tvDes = view.requireViewById(R.id.offer_des);
        this.extra = view.requireViewById(R.id.offer_extra);
        this.badge = view.requireViewById(R.id.offer_badge);
    }

    /** The offer under the name the offers panel uses. */
    public BillingItem getOffer() {
        return priceOffer;
    }

    public void setOffer(BillingItem offer) {
        this.priceOffer = offer;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Colours a row's text with a colour resource. */
    public static void setTextColor(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
