/*
 * Holds one OnetimeOffer, which is passed to j.e as "offer" before being stored.
 */
package offers;

import iab.offer.OnetimeOffer;

import kotlin.jvm.internal.Intrinsics;

public final class OfferHolder {

    public final OnetimeOffer offer;

    public OfferHolder(OnetimeOffer offer) {
        Intrinsics.checkNotNullParameter(offer, "offer");
        this.offer = offer;
    }
}
