/*
 * Serializable holder for a ticket list response: a total count, item and filter lists, and an
 * optional title and message. A new instance has count 0, two empty lists and null text.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketListData implements Serializable {
    private int totalCount = 0;

    /**
     * The getter returns this same list, not a copy, so callers that change it change this object.
     * A setter can also replace it with null.
     */
    private List<UserInfo> items = new ArrayList<>();

    /**
     * Also returned without a copy, and can likewise be set to null.
     */
    private List<TicketCoupon> filters = new ArrayList<>();

    private String title = null;

    private String message = null;

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserInfo> getItems() {
        return items;
    }

    public List<TicketCoupon> getFilters() {
        return filters;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * totalCount is stored as given and is never compared with the size of items.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setItems(List<UserInfo> items) {
        this.items = items;
    }

    public void setFilters(List<TicketCoupon> filters) {
        this.filters = filters;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
