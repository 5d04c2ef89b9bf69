/*
 * Serializable coupon record with an index, brand, name, image, point, description, category and
 * reward type, set and read through plain accessors with no checks. Numbers default to 0 and text
 * to null until they are set. Every non-transient field belongs to the serialized form, so
 * renaming or retyping one changes that form.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class TicketCoupon implements Serializable {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;


    private int index;
    private String brand;
    private String name;
    private String image;
    private int point;
    private String description;

    private int category;
    private int rewardType;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Builds a one-line text summary of six fields, leaving out category and reward type; a null
     * text field appears as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append("OfferwallTicketCoupon").append("{")
                .append("index=").append(index)
                .append(", brand='").append(brand).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", image='").append(image).append('\'')
                .append(", point=").append(point)
                .append(", desc='").append(description).append('\'')
                .append("}");
        return builder.toString();
    }
}
