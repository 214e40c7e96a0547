/*
 * Builds an OfferItemHolder for the item view at a position and attaches a listener that selects
 * that position in the owner. Type 0 expects owner to be a PremiumFeaturesFragment and any other
 * type a VipDialogFragment, and a mismatch fails with ClassCastException.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.billing.item.BillingItem;

public final class ViewHolderFactory implements Function2<Object, Object, Object> {
    public final int type;
    public final List items;
    public final Fragment owner;

    public ViewHolderFactory(List list, Fragment fragment, int type) {
        this.type = type;
        this.items = list;
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        // The first argument must be the Integer position and the second the item View. The
        // position must be a valid index into items.
        int position = (Integer) obj;
        View itemView = (View) obj2;
        switch (type) {
            case 0:
                {
                    BillingItem priceOffer = (BillingItem) items.get(position);
                    itemView.setOnClickListener(new PositionClickListener(position, 0, (PremiumFeaturesFragment) owner));
                    return new OfferItemHolder(itemView, priceOffer);
                }
            default:
                {
                    BillingItem item = (BillingItem) items.get(position);
                    itemView.setOnClickListener(new PositionClickListener(position, 1, (VipDialogFragment) owner));
                    return new OfferItemHolder(itemView, item);
                }
        }
    }
}
