/*
 * A serializable holder for the text, colour, point and mode settings the offerwall screens read.
 * Each field is a plain getter and setter pair. The only exception is the theme colour, which can
 * also be set from a hex string with a fallback to a default.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

public class OfferwallConfig implements Serializable {

    private String pubkey = "";

    private String navigationTitle = "";
    private String pointUnit = "P";
    private int totalPoint = 0;
    /**
     * An ARGB colour int; 0 is fully transparent until a setter runs.
     */
    private int themeColor = 0;

    private boolean isEventState = false;

    private boolean isSimpleOfferwall = false;

    private String bottomTitle = "OFFERHUB";
    private String bottomURL = "https://www.offerhub.example";
    private String buttonAttpText = "";
    private String buttonCompText = "";

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setTotalPoint(int point) {
        this.totalPoint = point;
    }

    public String getButtonAttpText() {
        return buttonAttpText;
    }

    public String getButtonCompText() {
        return buttonCompText;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public String getPubkey() {
        return pubkey;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setEventState(boolean eventState) {
        isEventState = eventState;
    }

    public void setSimpleOfferwall(boolean simpleOfferwall) {
        isSimpleOfferwall = simpleOfferwall;
    }

    public void setButtonAttpText(String buttonAttpText) {
        this.buttonAttpText = buttonAttpText;
    }

    public void setButtonCompText(String buttonCompText) {
        this.buttonCompText = buttonCompText;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public void setPubkey(String pubkey) {
        this.pubkey = pubkey;
    }

    /**
     * Null or empty input falls back to Constants.DEFAULT_THEME_COLOR. A "#" is added only when
     * none appears anywhere, so "FF8800" becomes "#FF8800" and parses to 0xFFFF8800. "12#34" is
     * left unchanged, fails to parse, and also falls back to the default.
     */
    public void setThemeColorFromHex(String hexColor) {
        if (!TextUtils.isEmpty(hexColor)) {
            String finalColorValue = hexColor;
            if (!hexColor.contains("#")) {
                finalColorValue = "#" + hexColor;
            }
            try {
                // Color.parseColor throws IllegalArgumentException on unknown formats; the catch
                // below turns that into the default colour.
                this.themeColor = Color.parseColor(finalColorValue);
            } catch (Exception e) {
                e.printStackTrace();
                this.themeColor = Constants.DEFAULT_THEME_COLOR;
            }
        } else {
            this.themeColor = Constants.DEFAULT_THEME_COLOR;
        }
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public String getBottomURL() {
        return bottomURL;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public void setBottomURL(String bottomURL) {
        this.bottomURL = bottomURL;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public boolean isEventState() {
        return isEventState;
    }

    public boolean isSimpleOfferwall() {
        return isSimpleOfferwall;
    }
}
