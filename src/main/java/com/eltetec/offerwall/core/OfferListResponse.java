/*
 * Holds an offer list with its Offerwall metadata. Both fields start non-null as an empty list and
 * a new Offerwall, so a getter returns null only after a setter is given null.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferListResponse implements Serializable {

    private ArrayList<OfferItem> offers = new ArrayList<>();
    private Offerwall meta = new Offerwall();

    public ArrayList<OfferItem> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<OfferItem> offers) {
        this.offers = offers;
    }

    public void setMeta(Offerwall meta) {
        this.meta = meta;
    }

    public Offerwall getMeta() {
        return meta;
    }
}
