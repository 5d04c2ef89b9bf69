/*
 * Carries a titled group of offer entries with an id, as a Serializable bean whose setter keeps
 * the given list reference.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.List;

public class OfferGroup implements Serializable {
    private String id;
    private String title;
    private List<OfferInfo2> items;

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OfferInfo2> getItems() {
        return items;
    }

    public void setItems(List<OfferInfo2> items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }
}
