/*
 * Carries the offerwall screen's display switches as a serializable settings object with plain
 * setters and getters and no logic. By default the tab bar, scroll button and ad detail are
 * enabled, offerwall type is 1, orientation is not landscape, CPS is not disabled and all three
 * dark mode values are 1.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class ViewConfig implements Serializable {
    public static final String EXTRA_NAME = "com.eltetec.offerwall.a.h0";
    private boolean isEnableTab = true;
    private boolean isEnableScrollToButton = true;
    private boolean isAdDetail = true;
    /**
     * offerwallType and imageTitle are stored as given, with no range check.
     */
    private int offerwallType = 1;
    private boolean isOrientationLandscape = false;
    private boolean isDisableCPS = false;
    /**
     * isUnity and isViewType are plain flags, and this class attaches no behavior to them.
     */
    private boolean isUnity = false;
    /**
     * darkMode, currentDarkMode and updateDarkMode are separate fields that nothing here keeps in
     * step, so each must be set on its own.
     */
    private int darkMode = 1;
    private int currentDarkMode = 1;
    private int updateDarkMode = 1;
    private boolean isLeftTitle = false;
    private int imageTitle = 0;
    private boolean isViewType = false;

    // the ticket screen's settings for the offerwall it opens
    private boolean ticketMode, backButtonVisible, ticketMenuVisible;
    public void setTicketMode(boolean ticketMode) { this.ticketMode = ticketMode; }
    public void setBackButtonVisible(boolean visible) { backButtonVisible = visible; }
    public void setTicketMenuVisible(boolean visible) { ticketMenuVisible = visible; }

    public void setAdDetail(boolean adDetail) {
        isAdDetail = adDetail;
    }

    public void setDisableCPS(boolean disableCPS) {
        isDisableCPS = disableCPS;
    }

    public void setEnableScrollToButton(boolean enableScrollToButton) {
        isEnableScrollToButton = enableScrollToButton;
    }

    public void setEnableTab(boolean enableTab) {
        isEnableTab = enableTab;
    }

    public int getUpdateDarkMode() {
        return updateDarkMode;
    }

    public boolean isAdDetail() {
        return isAdDetail;
    }

    /**
     * True means CPS is turned off, so the default false leaves it on.
     */
    public boolean isDisableCPS() {
        return isDisableCPS;
    }


    public boolean isEnableScrollToButton() {
        return isEnableScrollToButton;
    }


    public int getCurrentDarkMode() {
        return currentDarkMode;
    }

    public int getDarkMode() {
        return darkMode;
    }

    public int getImageTitle() {
        return imageTitle;
    }

    public int getOfferwallType() {
        return offerwallType;
    }

    public void setUpdateDarkMode(int updateDarkMode) {
        this.updateDarkMode = updateDarkMode;
    }

    public void setOrientationLandscape(boolean orientationLandscape) {
        isOrientationLandscape = orientationLandscape;
    }

    public void setUnity(boolean unity) {
        isUnity = unity;
    }

    public void setViewType(boolean viewType) {
        isViewType = viewType;
    }

    public void setCurrentDarkMode(int currentDarkMode) {
        this.currentDarkMode = currentDarkMode;
    }

    public void setDarkMode(int darkMode) {
        this.darkMode = darkMode;
    }

    public void setImageTitle(int imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setOfferwallType(int offerwallType) {
        this.offerwallType = offerwallType;
    }

    public void setLeftTitle(boolean leftTitle) {
        isLeftTitle = leftTitle;
    }

    public boolean isEnableTab() {
        return isEnableTab;
    }

    public boolean isLeftTitle() {
        return isLeftTitle;
    }

    public boolean isOrientationLandscape() {
        return isOrientationLandscape;
    }

    public boolean isUnity() {
        return isUnity;
    }

    public boolean isViewType() {
        return isViewType;
    }

}
