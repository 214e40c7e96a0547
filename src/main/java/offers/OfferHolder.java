/*
 * Holds one OnetimeOffer, which is passed to j.e as "offer" before being stored.
 */
package offers;

import iab.offer.OnetimeOffer;

import o9.j;

public final class OfferHolder {

    public final OnetimeOffer offer;

    public OfferHolder(OnetimeOffer offer) {
        j.e(offer, "offer");
        this.offer = offer;
    }
}
