/*
 * Holds one offer's display data and reward settings as a plain serializable bean with no logic
 * beyond field access. The constructor gives every string an empty value and the tag list an empty
 * list, so a new instance returns no nulls until a setter is passed null.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferFilter implements Serializable {
    private String name;
    private String brand;
    private String category;
    private String description;
    private String iconUrl;
    private String thumbnailUrl;
    private String landingUrl;
    /**
     * The constructor assigns all of these again, so a default changed only here has no effect.
     */
    private int rewardType = 0;
    private boolean featured = false;
    private int sortOrder = 0;
    private boolean isNew = false;

    /**
     * point has no range check, so negative values are stored as given.
     */
    private int point = 0;
    private String memo;
    /**
     * Serializing needs the tag list implementation to be serializable, which the default
     * ArrayList is.
     */
    private List<String> tags;

    public OfferFilter() {
        this.name = "";
        this.brand = "";
        this.category = "";
        this.description = "";
        this.iconUrl = "";
        this.thumbnailUrl = "";
        this.landingUrl = "";
        this.rewardType = 0;
        this.featured = false;
        this.sortOrder = 0;
        this.isNew = false;
        this.point = 0;
        this.memo = "";
        this.tags = new ArrayList<>();
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object's tags.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getPoint() {
        return point;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Stores the given list reference as is, so passing null makes getTags return null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getDescription() {
        return description;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getName() {
        return name;
    }

    public int getRewardType() {
        return rewardType;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isFeatured() {
        return featured;
    }
}
