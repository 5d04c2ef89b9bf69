/*
 * Serializable offer record bundling a tag with four nested parts. Each part getter replaces a
 * null part with a fresh empty one and stores it, so setting a part to null and reading it back
 * yields a default object, and later reads return that same instance. getTag has no such guard and
 * returns null if setTag was given null.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferItem implements Serializable {

    private String tag = "";
    private AppInfo info = new AppInfo();
    private OfferFilter detail = new OfferFilter();
    private PointInfo review = new PointInfo();
    private PagingInfo settings = new PagingInfo();


    public void setTag(String value) {
        this.tag = value;
    }
    public void setInfo(AppInfo value) { this.info = value; }
    public void setDetail(OfferFilter value) { this.detail = value; }
    public void setReview(PointInfo value) { this.review = value; }
    public void setSettings(PagingInfo value) { this.settings = value; }

    public AppInfo getInfo() {
        if (info == null) {
            info = new AppInfo();
        }

        return info;
    }

    public String getTag() {
        return tag;
    }

    public PagingInfo getSettings() {
        if (settings == null) {
            settings = new PagingInfo();
        }

        return settings;
    }
    public OfferFilter getDetail() {

        if (detail == null) {
            detail = new OfferFilter();
        }

        return detail;
    }

    public PointInfo getReview() {

        if (review == null) {
            review = new PointInfo();
        }

        return review;
    }

}
