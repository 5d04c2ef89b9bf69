/*
 * Serializable holder for one offer's status, code, point value, URLs, texts and guide, filled
 * through setters and read through getters with no checks. Every non-transient field belongs to
 * the serialized form, so renaming or retyping one changes that form.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferInfo implements Serializable {
    public static final String CLASS_NAME = "com.eltetec.offerwall.a.d0";

    private String status;
    private String code;
    /**
     * Starts at 0 until setPoint runs, while every String field starts as null.
     */
    private int point;
    private String url;
    private String subtitle;
    private String title;
    private String rewardText;
    private String memo;
    private String imageUrl;
    private String guide;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMemo() {
        return memo;
    }

    public String getUrl() {
        return url;
    }

    public String getGuide() {
        return guide;
    }

    public String getRewardText() {
        return rewardText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
