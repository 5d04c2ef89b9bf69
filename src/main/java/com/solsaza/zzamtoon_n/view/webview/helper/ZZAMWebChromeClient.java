package com.solsaza.zzamtoon_n.view.webview.helper;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the legacy web pages; each page overrides the JS dialogs and progress it shows.
 */
public class ZZAMWebChromeClient extends WebChromeClient {
}
