/*
 * Receives page changes with the total page count, and refresh requests.
 */
package com.eltetec.offerwall.core;

public interface OnPageListener {

    void onPageChanged(int page, int totalPage);

    void onRefresh();
}
