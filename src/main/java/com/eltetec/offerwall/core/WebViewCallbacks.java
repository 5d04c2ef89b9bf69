/*
 * Load events from WebViewBuilder; onFinished also ends failed loads, and onError signals a
 * rejected URL.
 */
package com.eltetec.offerwall.core;

public interface WebViewCallbacks {
    void onStarted();

    void onFinished();

    void onError();
}
