/*
 * Carries one offer entry: name, icon URL, description, link and the integers count, order and
 * point. It is a Serializable bean whose setters store values without checks, so strings stay null
 * and integers stay 0 until set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferInfo2 implements Serializable {
    private String name;
    private String iconUrl;
    private String description;
    /**
     * Read back unchanged by getCount, getOrder and getPoint, with no range enforced.
     */
    private int count;
    private int order;
    private int point;
    private String link;

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCount() {
        return count;
    }

    public int getOrder() {
        return order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPoint() {
        return point;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
