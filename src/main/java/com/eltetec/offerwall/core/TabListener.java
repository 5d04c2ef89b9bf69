/*
 * Callbacks a tab uses to reach its host: titles and a dialog, errors, actions, check-ins, scroll
 * and page resets, tab changes, banner-timer status and loading.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;

import java.util.ArrayList;

public interface TabListener {
    ArrayList<String> getTitles();
    void onError();
    void onAction();
    void onCheckInAction(CheckInInfo checkInInfo);
    void onScrollTop();
    void onPageReset();
    void onTabChanged();
    void onStatusChanged(EndlessBannerTimer endlessBannerTimer);
    Dialog getDialog();
    void setLoading(boolean isLoading);
}
