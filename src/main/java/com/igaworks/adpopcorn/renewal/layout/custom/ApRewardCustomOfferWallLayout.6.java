package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.OfferwallEventTracker;
import com.igaworks.adpopcorn.sdk.net.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.dialog.CampaignDetailDialog;
import com.igaworks.adpopcorn.activity.view.OfferwallPageView;
import com.igaworks.adpopcorn.activity.view.SdkInitializer;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.DialogCallback;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.LogUtils;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.adapter.offer.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.layout.SpecialOfferLayout;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import com.igaworks.adpopcorn.style.StyleConfig;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.NetResponseListener {

    private String userId;
    private HorizontalScrollView bottomTabScroll;
    private HorizontalScrollView categoryScroll;
    private String mediaId;
    private Runnable autoScrollRunnable;
    private List<TextView> bottomTabLabels;
    private List<TextView> bottomTabTexts;
    private int currentCampaignType;
    private String campaignKey;
    private List<ImageView> bottomTabIndicators;
    private String targetUrl;
    private List<ImageView> bottomTabIndicators2;
    private String authKey;
    private String redirectUrl;
    private String participatedTid;
    private Dialog loadingDialog;
    private CampaignDetailDialog joinDialog;
    private APOfferwallTabInfo tabInfo;
    private OfferWallAdapter apiClient;
    private int displayMode;
    private int columnCount;
    private SessionManager config;
    private int screenWidth;
    private NetworkHelper networkHelper;
    private int screenHeight;
    private FrameLayout rootFrame;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ViewFlipper bannerFlipper;
    private TextView subtitleView;
    private OfferDataLoader offerAdapter;
    private boolean fullScreenMode;
    private SdkInitializer headerView;
    private Dialog alertDialog;
    private ArrayList<OfferItem> allOffers;
    private ArrayList<OfferItem> bannerList;
    private ArrayList<OfferItem> banners;
    private OfferItem displayedOffer;
    private OfferItem selectedOffer;
    private WebView webView;
    private SpecialOfferLayout bannerView;
    private ArrayList<String> offerIds;
    private OfferwallPageView pageView;
    private OfferwallEventTracker eventTracker;
    private LinearLayout contentLayout2;
    private LinearLayout bottomLayout2;
    private String appKey;
    private LinearLayout contentContainer;
    private int requestState = 0;
    private boolean launchAppAfterJoin = false;
    private boolean useHiddenBrowser = false;
    private OfferItem currentOffer = new OfferItem();
    private int dialogStyle = 0;
    private boolean dialogAllowed = false;
    private int currentScreenSize = 0;
    private int lastIndex = 0;
    private int layoutType = 0;
    private int currentTabType = 0;
    private int selectedTab = 0;
    private Context appContext;
    private Context viewContext;

    public static void openExternalLink(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, String param) {
        apRewardCustomOfferWallLayout.openWebBrowser(param);
    }

    public static OfferItem setCurrentOffer(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, OfferItem offerItem) {
        apRewardCustomOfferWallLayout.currentOffer = offerItem;
        return offerItem;
    }

    public static String setTargetUrl(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, String url) {
        apRewardCustomOfferWallLayout.targetUrl = url;
        return url;
    }

    /**
     * Selecting the tab that is already selected returns at once, so there is no restyle, no offer
     * refresh and no "media_offerwall_tab_visit" event.
     */
    private void selectTab(final int position) {
        try {
            if (selectedTab == position) {
                return;
            }

            // The selected tab's indicator is 2dp tall. One params instance is reused for every
            // indicator in that state.
            FrameLayout.LayoutParams indicatorAltParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, 2));
            indicatorAltParams.gravity = Gravity.BOTTOM;

            // Unselected indicators get a 1dp base line, again from one shared params instance.
            FrameLayout.LayoutParams indicatorBaseParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxFloat(viewContext, 1.0F));
            indicatorBaseParams.gravity = Gravity.BOTTOM;

            // Each tab is drawn in two panels. Panel 0 uses bottomTabTexts with
            // bottomTabIndicators2, and panel 1 uses bottomTabLabels with bottomTabIndicators. All
            // four lists need at least getTabCount() entries. If one is short, get() throws, the
            // outer catch swallows it, styling stops partway and selectedTab keeps its old value.
            for (int panel = 0; panel < 2; panel++) {
                for (int tab = 0; tab < tabInfo.getTabCount(); tab++) {
                    TextView label = null;
                    ImageView indicator = null;

                    if (panel == 0) {
                        label = bottomTabTexts.get(tab);
                        indicator = bottomTabIndicators2.get(tab);
                    } else {
                        label = bottomTabLabels.get(tab);
                        indicator = bottomTabIndicators.get(tab);
                    }

                    if (position == tab) {
                        // Layout types 4 and 5 use pure black for the selected label. Other
                        // layouts use a dark grey.
                        if (layoutType == 4 || layoutType == 5) {
                            label.setTextColor(Color.parseColor("#000000"));
                        } else {
                            label.setTextColor(Color.parseColor("#212529"));
                        }
                        indicator.setBackgroundColor(Color.parseColor("#212529"));

                        indicator.setLayoutParams(indicatorAltParams);
                        // Bold is applied twice, through the typeface style and the fake-bold
                        // paint flag, so the unselected branch must clear both.
                        label.setTypeface(label.getTypeface(), Typeface.BOLD);
                        label.setPaintFlags(label.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                    } else {
                        if (layoutType == 4 || layoutType == 5) {
                            label.setTextColor(Color.parseColor("#999999"));
                        } else {
                            label.setTextColor(Color.parseColor("#808C99"));
                        }
                        indicator.setBackgroundColor(Color.parseColor("#F1F2F4"));

                        indicator.setLayoutParams(indicatorBaseParams);
                        // A null typeface with NORMAL drops any bold typeface set earlier.
                        label.setTypeface(null, Typeface.NORMAL);
                        label.setPaintFlags(label.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                    }
                }
            }

            // The tab type and the layout mode together decide lastIndex, which becomes the
            // adapter's view mode, and the visibility of the category and bottom-tab scrolls.
            currentTabType = tabInfo.getTabType(position);

            // In full-screen mode the view mode is always 0. Both scrolls show only for tab type
            // 8.
            if (fullScreenMode) {
                lastIndex = 0;
                if (currentTabType == 8) {
                    categoryScroll.setVisibility(View.VISIBLE);
                    bottomTabScroll.setVisibility(View.VISIBLE);
                } else {
                    categoryScroll.setVisibility(View.GONE);
                    bottomTabScroll.setVisibility(View.GONE);
                }
            } else {
                // For screen size 2 the view mode is always 2, and the scrolls show only for tab
                // type 8.
                if (currentScreenSize == 2) {
                    lastIndex = 2;
                    if (currentTabType == 8) {
                        categoryScroll.setVisibility(View.VISIBLE);
                        bottomTabScroll.setVisibility(View.VISIBLE);
                    } else {
                        categoryScroll.setVisibility(View.GONE);
                        bottomTabScroll.setVisibility(View.GONE);
                    }
                } else {
                    lastIndex = 0;
                    // For other screen sizes, tab types 0, 9, 10 and 11 switch to view mode 2 and
                    // hide the scrolls. Every other type uses mode 0 with the scrolls visible.
                    if (currentTabType == 9
                            || currentTabType == 10
                            || currentTabType == 11
                            || currentTabType == 0) {
                        lastIndex = 2;
                    }
                    if (lastIndex != 0) {
                        categoryScroll.setVisibility(View.GONE);
                        bottomTabScroll.setVisibility(View.GONE);
                    } else {
                        categoryScroll.setVisibility(View.VISIBLE);
                        bottomTabScroll.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Outside full-screen mode the content row is columnCount dp tall. Layout types 4 and
            // 5 also get 16dp top, left and right margins.
            if (!fullScreenMode) {
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, columnCount));
                contentParams.gravity = Gravity.CENTER;
                if (layoutType == 4 || layoutType == 5) {
                    contentParams.topMargin = DisplayUtils.dpToPx(viewContext, 16);
                    contentParams.leftMargin = DisplayUtils.dpToPx(viewContext, 16);
                    contentParams.rightMargin = DisplayUtils.dpToPx(viewContext, 16);
                }
                contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                contentLayout2.setGravity(Gravity.CENTER);
                contentLayout2.setLayoutParams(contentParams);
            }

            bottomLayout2.invalidate();
            contentContainer.invalidate();

            if (offerAdapter != null) {
                offerAdapter.setViewMode(lastIndex);
            }
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
            // selectedTab is updated only after the refresh. If anything above throws, the old
            // index stays, so selecting the same tab again retries instead of returning early.
            refreshOfferwall(false, false);

            selectedTab = position;

            // The banner is rebound on every tab change, and its click listener replaces the
            // previous one.
            if (selectedOffer != null && bannerView != null) {
                bannerView.bindOffer(bannerView, appContext,
                        selectedOffer, false, dialogAllowed, 0);

                bannerView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // Taps are ignored while the loading dialog is showing, so a second
                            // join request cannot start before the first one answers.
                            if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) != null
                                    && ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {
                                return;
                            }
                            ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                            // The selected offer's type, URL and key are copied into the layout's
                            // fields before the request. The join response handler reads these
                            // fields, not the banner.
                            ApRewardCustomOfferWallLayout.setCurrentOffer(layout, ApRewardCustomOfferWallLayout.getSelectedOffer(layout));
                            ApRewardCustomOfferWallLayout.setCampaignType(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getCampaignType());
                            ApRewardCustomOfferWallLayout.setTargetUrl(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getTargetUrl());
                            ApRewardCustomOfferWallLayout.setParticipateKey(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getCampaignKey());

                            layout.showProgressDialog(ApRewardCustomOfferWallLayout.getConfig(layout).loadingMessage, false);

                            ApRewardCustomOfferWallLayout.getEventTracker(layout)
                                    .trackEvent("media_offerwall_tab_content_click", ApRewardCustomOfferWallLayout.getCampaignKey(layout));
                            // Request state 2 marks the request sent from this banner click.
                            ApRewardCustomOfferWallLayout.setRequestState(layout, 2);

                            JSONObject jobj = new JSONObject();
                            // The request body carries the current auth value and the network
                            // type. A successful join response replaces authKey.
                            jobj.put("auth", ApRewardCustomOfferWallLayout.getAuthKey(layout));
                            jobj.put("network", NetworkChecker.getNetworkType(ApRewardCustomOfferWallLayout.contextOf(layout)));
                            ApRewardCustomOfferWallLayout.getApiClient(layout)
                                    .requestWithBody(0, ApRewardCustomOfferWallLayout.getUserKey(layout), jobj, layout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            if (eventTracker != null) {
                eventTracker.trackEvent("media_offerwall_tab_visit", "" + currentTabType);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles the join response. The loading dialog is dismissed on every path except the
     * launch-app path and campaign types 16, 26 and 27, which go on to fetchCampaigns.
     */
    private void onJoinCampaignResult(NetResponse response) {
        String title;
        String message;
        if (response != null && response.hasError()) {
            dismissLoadingDialog();
            title = config.errorTitle;
            message = config.errorMessage;
        } else if (response != null && response.getBody().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackJoinCampaign result = " + response.getBody(), 3);
                JSONObject object = new JSONObject(response.getBody());
                boolean result = object.getBoolean("Result");
                String resultMessage = object.getString("ResultMsg");
                int resultCode = object.getInt("ResultCode");
                // A missing or null RedirectURL becomes an empty string, and a missing HideBrowser
                // becomes false. A missing ParticipatedTid leaves the previous value in place.
                if (object.has("RedirectURL") && !object.isNull("RedirectURL")) {
                    redirectUrl = object.getString("RedirectURL");
                } else {
                    redirectUrl = "";
                }
                if (object.has("HideBrowser") && !object.isNull("HideBrowser")) {
                    useHiddenBrowser = object.getBoolean("HideBrowser");
                } else {
                    useHiddenBrowser = false;
                }
                if (object.has("ParticipatedTid") && !object.isNull("ParticipatedTid")) {
                    // The tid is read as a long and kept as a string. For example, 12345 becomes
                    // "12345".
                    participatedTid = "" + object.getLong("ParticipatedTid");
                }
                if (!result) {
                    dismissLoadingDialog();
                    // Result codes 999 and 1000 show the configured join-limit message. Any other
                    // failure shows the server's ResultMsg.
                    if (resultCode != 999 && resultCode != 1000) {
                        showDialogMessage(config.noticeTitle, resultMessage, true);
                        return;
                    }
                    showDialogMessage(config.noticeTitle, config.joinLimitMessage, true);
                    return;
                }
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackJoinCampaign success, useHiddenBrowser = " + useHiddenBrowser + ", redirectURL = " + redirectUrl, 3);
                // A successful response without "Auth" throws JSONException and ends in the
                // generic error dialog.
                authKey = object.getString("Auth");
                // The launch-app flag is one-shot and is cleared after use.
                if (launchAppAfterJoin) {
                    launchApp(currentOffer.getAppPackage());
                    launchAppAfterJoin = false;
                    return;
                }
                if (currentCampaignType == 10) {
                    dismissLoadingDialog();
                    launchCampaignUrl(redirectUrl);
                    return;
                }
                // Types 16, 26 and 27 only reload the campaign list and open nothing.
                if (currentCampaignType == 16 || currentCampaignType == 26 || currentCampaignType == 27) {
                    fetchCampaigns(false);
                    return;
                }
                // Type 51 shows the detail dialog instead of a browser, with the redirect URL
                // stored on the offer. On completion, the dialog records the campaign, refreshes
                // the offerwall and notifies the tracker.
                if (currentCampaignType == 51) {
                    dismissLoadingDialog();
                    currentOffer.setRedirectUrl(redirectUrl);
                    (joinDialog = new CampaignDetailDialog(appContext, dialogStyle, currentOffer, config, new DialogCallback() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                            ApRewardCustomOfferWallLayout.onWebViewCampaignCompleted(layout, ApRewardCustomOfferWallLayout.getWebCampaignUrl(layout));
                            AdPopcornSdk.getInstance().saveCompletedCampaign(ApRewardCustomOfferWallLayout.contextOf(layout),
                                    ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getCampaignKey());
                            ApRewardCustomOfferWallLayout.updateOfferWallState(layout, false, false);
                            if (ApRewardCustomOfferWallLayout.getEventTracker(layout) != null) {
                                ApRewardCustomOfferWallLayout.getEventTracker(layout).onCampaignCompleted(false);
                            }
                        }
                    })).show();
                    // Closing the dialog redraws the list so completion state shows.
                    joinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this)
                                        .notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                dismissLoadingDialog();
                // Type 48 is marked completed locally, and each tracking URL gets a
                // fire-and-forget request. An exception stops the remaining URLs without affecting
                // the redirect.
                if (currentOffer.getCampaignType() == 48) {
                    currentOffer.setCompleted(true);
                    try {
                        for (String trackingUrl : currentOffer.getTrackingUrls()) {
                            apiClient.request(14, trackingUrl, "", new OfferWallAdapter.NetResponseListener() {
                                @Override
                                public void onNetResponseListener(int requestType, NetResponse trackingResponse) {
                                    // Tracking responses are not needed.
                                }
                            });
                        }
                    } catch (Exception ignored) {
                    }
                }
                // An offer's landing URL takes precedence over the server's redirect URL.
                if (currentOffer.hasLandingUrl()) {
                    redirectUrl = currentOffer.getLandingUrl();
                }
                // With PASS_PARTICIPATE_EVENT enabled, the tracker receives the redirect and
                // nothing is opened here.
                if (StyleConfig.getInstance().isEnabled("PASS_PARTICIPATE_EVENT")) {
                    eventTracker.onParticipate(redirectUrl, campaignKey, participatedTid, null);
                    return;
                }
                // HideBrowser loads the redirect in the invisible in-layout WebView.
                if (useHiddenBrowser) {
                    openWebViewBrowser(redirectUrl);
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(redirectUrl));
                // If no activity can handle the VIEW intent, the browser error notice is shown.
                try {
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    showDialogMessage(config.noticeTitle, config.browserErrorMessage, true);
                    e.printStackTrace();
                }
                return;
            } catch (JSONException e) {
                dismissLoadingDialog();
                showDialogMessage(config.errorTitle, config.errorMessage, false);
                e.printStackTrace();
                return;
            }
        } else {
            dismissLoadingDialog();
            title = config.noResponseTitle;
            message = config.noResponseMessage;
        }
        showDialogMessage(title, message, false);
    }

    /**
     * The news join dismisses the loading dialog first, on every path.
     */
    private void onJoinNewsResult(NetResponse response) {
        dismissLoadingDialog();
        String title;
        String message;
        if (response != null && response.hasError()) {
            title = config.errorTitle;
            message = config.errorMessage;
        } else if (response != null && response.getBody().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackJoinNewsCampaign result = " + response.getBody(), 3);
                JSONObject object = new JSONObject(response.getBody());
                boolean result = object.getBoolean("Result");
                // The value is discarded, but reading it makes a response without
                // NewsParticipatedTid throw and show the error dialog.
                object.getString("NewsParticipatedTid");
                authKey = object.getString("Auth");
                if (result) {
                    if (currentOffer.opensInWebView()) {
                        AdPopcornSdk.getInstance().saveReadNews(appContext, currentOffer.getNewsId());
                        openWebBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                currentOffer.getNewsUrl(), authKey,
                                Integer.valueOf(currentOffer.getMinViewSeconds()), Integer.valueOf(currentOffer.getScrollThreshold()),
                                NetworkChecker.makeSignature(currentOffer.getSignKey(), authKey), NetworkChecker.getNetworkType(appContext)));
                        return;
                    }
                    (joinDialog = new CampaignDetailDialog(appContext, dialogStyle, currentOffer, config, new DialogCallback() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Completion is recorded once. A repeat callback on an already
                            // completed offer changes nothing.
                            if (!ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).isCompleted()) {
                                ApRewardCustomOfferWallLayout.onNewsRead(ApRewardCustomOfferWallLayout.this);
                                AdPopcornSdk.getInstance().saveReadNews(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this),
                                        ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getNewsId());
                                ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).setCompleted(true);
                            }
                        }
                    })).show();
                    joinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this)
                                        .notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                showDialogMessage(config.errorTitle, config.errorMessage, false);
                return;
            } catch (Exception e) {
                showDialogMessage(config.errorTitle, config.errorMessage, false);
                e.printStackTrace();
                return;
            }
        } else {
            title = config.noResponseTitle;
            message = config.noResponseMessage;
        }
        showDialogMessage(title, message, false);
    }

    // Loads the page in a hidden web view; Play Store links are handed to the external browser.
    private void openWebViewBrowser(String url) {
        try {
            // The WebView is created lazily on first use, added invisibly to this layout and then
            // reused for later calls.
            if (webView == null) {
                (webView = new WebView(viewContext)).getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
                addView(webView);
                webView.setVisibility(View.INVISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
                        try {
                            LogUtils.log(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this),
                                    "ApRewardCustomOfferWallLayout", "shouldOverrideUrlLoading = " + loadingUrl, 3);
                            if (loadingUrl != null && loadingUrl.startsWith("http://play.google.com/store/apps/")) {
                                loadingUrl = loadingUrl.replace("http://play.google.com/store/apps/", "market://");
                            } else if (loadingUrl != null && loadingUrl.startsWith("https://play.google.com/store/apps/")) {
                                loadingUrl = loadingUrl.replace("https://play.google.com/store/apps/", "market://");
                            }
                            if (loadingUrl != null && loadingUrl.contains("market://")) {
                                ApRewardCustomOfferWallLayout.openExternalLink(ApRewardCustomOfferWallLayout.this, loadingUrl);
                                return false;
                            }
                            // Other URLs are loaded in the same view, and true is returned to mark
                            // them handled.
                            view.loadUrl(loadingUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "openWebViewBrowser = " + url, 3);
            webView.loadUrl(url);
        } catch (Exception ignored) {
        }
    }

    private void onRefreshClick(View v) {
        closeActivity();
    }

    private void onOptionClick(View v) {
        showWebDialog();
    }

    // Remembers the offer shown in the banner flipper while the flipper is visible.
    private void saveVisitedUrl() {
        try {
            // A campaign key is stored at most once, and only while the flipper is visible. A null
            // displayedOffer throws and is swallowed.
            if (offerIds != null && !offerIds.contains(displayedOffer.getCampaignKey()) && CommonUtils.isVisible(bannerFlipper)) {
                offerIds.add(displayedOffer.getCampaignKey());
            }
        } catch (Exception ignored) {
        }
    }
}
