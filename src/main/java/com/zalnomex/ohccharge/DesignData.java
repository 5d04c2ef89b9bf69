/*
 * A value holder filled in one call to the constructor. Every setting is kept as text, including
 * colours, radius, elevation and yes/no flags, so each user parses its own. FooterViewHolder, for
 * example, passes colours to Color.parseColor and hides its button only for the exact text
 * "false".
 */
package com.zalnomex.ohccharge;

/** The offer list's design from the server's "sdkDesign" (kept as JSON in the "design" preferences). */
public class DesignData {
    public String btnColor, btnTextColor, tabColor, priceColor, bannerType, customBannerType, cardViewColor,
            cardViewRadius, recyclerviewColor, eventNameColor, titleBarColor, titleBarTextColor, titleBarText,
            cardElevation, tabInfo, andIdUsed, pointWord, resultBtnUsed, topBannerTxt, pointView, totalPoint,
            floatingBtnColor;

    /**
     * Twenty-two string parameters are taken by position. Swapping two still compiles, so callers
     * must keep this order.
     */
    public DesignData(String btnColor, String btnTextColor, String tabColor, String priceColor, String bannerType,
                      String customBannerType, String cardViewColor, String cardViewRadius, String recyclerviewColor,
                      String eventNameColor, String titleBarColor, String titleBarTextColor, String titleBarText,
                      String cardElevation, String tabInfo, String andIdUsed, String pointWord, String resultBtnUsed,
                      String topBannerTxt, String pointView, String totalPoint, String floatingBtnColor) {
        this.btnColor = btnColor;
        this.btnTextColor = btnTextColor;
        this.tabColor = tabColor;
        this.priceColor = priceColor;
        this.bannerType = bannerType;
        this.customBannerType = customBannerType;
        this.cardViewColor = cardViewColor;
        this.cardViewRadius = cardViewRadius;
        this.recyclerviewColor = recyclerviewColor;
        this.eventNameColor = eventNameColor;
        this.titleBarColor = titleBarColor;
        this.titleBarTextColor = titleBarTextColor;
        this.titleBarText = titleBarText;
        this.cardElevation = cardElevation;
        this.tabInfo = tabInfo;
        this.andIdUsed = andIdUsed;
        this.pointWord = pointWord;
        this.resultBtnUsed = resultBtnUsed;
        this.topBannerTxt = topBannerTxt;
        this.pointView = pointView;
        this.totalPoint = totalPoint;
        this.floatingBtnColor = floatingBtnColor;
    }
}
