/*
 * Holds the text banners, image banners, offers and a check-in record for one offerwall behind
 * plain getters and setters, and renders a size summary of them for logging. Every field starts as
 * an empty list or a new CheckInInfo, but the setters accept any value including null, so toString
 * checks each list before reading its size.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;
import java.util.ArrayList;

public class Offerwall implements Serializable {
    private ArrayList<BannerItem2> textBanners = new ArrayList<>();
    private ArrayList<OfferExtra> imageBanners = new ArrayList<>();
    private ArrayList<OfferItem> ads = new ArrayList<>();
    private CheckInInfo checkIn = new CheckInInfo();

    public void setImageBanners(ArrayList<OfferExtra> imageBanners) {
        this.imageBanners = imageBanners;
    }

    public ArrayList<OfferExtra> getImageBanners() {
        return imageBanners;
    }

    public void setTextBanners(ArrayList<BannerItem2> textBanners) {
        this.textBanners = textBanners;
    }

    public CheckInInfo getCheckIn() {
        return checkIn;
    }

    public void setAds(ArrayList<OfferItem> ads) {
        this.ads = ads;
    }

    public ArrayList<OfferItem> getAds() {
        return ads;
    }

    public void setCheckIn(CheckInInfo checkIn) {
        this.checkIn = checkIn;
    }

    public ArrayList<BannerItem2> getTextBanners() {
        return textBanners;
    }

    @Override
    public String toString() {
        StringBuilder sb_log = new StringBuilder();
        // A null list prints as -1 so that it can be told apart from an empty list, which prints
        // 0; for example, ads set to null and two text banners give "ad list : -1" and "text
        // banner list : 2".
        boolean isAdNull = getAds() == null;
        boolean isTextBannerNull = getTextBanners() == null;
        boolean isImageBannerNull = getImageBanners() == null;
        int adSize = isAdNull ? -1 : getAds().size();
        int textBannerSize = isTextBannerNull ? -1 : getTextBanners().size();
        int imageBannerSize = isImageBannerNull ? -1 : getImageBanners().size();
        // If checkIn was set to null, the first getCheckIn() call throws, the catch prints the
        // trace, and the returned text ends after the image banner line instead of the exception
        // reaching the caller.
        try {
            sb_log.append("===== Simple Offerwall : \n");
            sb_log.append("ad list : ").append(adSize).append("\n");
            sb_log.append("text banner list : ").append(textBannerSize).append("\n");
            sb_log.append("image banner list : ").append(imageBannerSize).append("\n");
            sb_log.append("check_in status : ").append(getCheckIn().getStatus()).append("\n");
            sb_log.append("check_in button : ").append(getCheckIn().getButton()).append("\n");
            sb_log.append("check_in code : ").append(getCheckIn().getCode()).append("\n");
            sb_log.append("check_in title : ").append(getCheckIn().getTitle()).append("\n");
            sb_log.append("check_in detail : ").append(getCheckIn().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb_log.toString();
    }
}
