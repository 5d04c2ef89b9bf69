package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.igaworks.adpopcorn.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.core.net.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.dialog.OfferListModel;
import com.igaworks.adpopcorn.activity.view.AdViewLayout;
import com.igaworks.adpopcorn.activity.view.SdkInitializer;
import com.igaworks.adpopcorn.cores.common.CommonCallback;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.cores.model.OfferStatus;
import com.igaworks.adpopcorn.renewal.adapter.list.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.util.OfferCacheStore;
import com.igaworks.adpopcorn.renewal.util.ScreenUtils;
import com.igaworks.adpopcorn.renewal.layout.OfferWallHeaderLayout;
import com.igaworks.adpopcorn.renewal.layout.SpecialOfferLayout;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.ViewUtils;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.layout.BannerLayout;
import java.util.Calendar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.igaworks.adpopcorn.base.SdkManager;
import com.igaworks.adpopcorn.CampaignParser;
import com.igaworks.adpopcorn.activity.data.OfferWallData;
import com.igaworks.adpopcorn.activity.layout.LoadingView;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.ApiResponse;
import com.igaworks.adpopcorn.cores.model.CampaignDetail;
import com.igaworks.adpopcorn.style.ThemeManager;
import java.text.DecimalFormat;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import com.igaworks.adpopcorn.activity.widget.TabDelegate;
import com.igaworks.adpopcorn.cores.common.LogUtils;
import com.igaworks.adpopcorn.RewardDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;
import com.igaworks.adpopcorn.activity.dialog.JoinDialog;
import com.igaworks.adpopcorn.activity.view.ApAdView;
import com.igaworks.adpopcorn.buttons.ButtonClickHandler;
import com.igaworks.adpopcorn.clicks.ViewClickHandler;
import com.igaworks.adpopcorn.core.ApPreferences;
import com.igaworks.adpopcorn.core.OfferwallManager;
import com.igaworks.adpopcorn.core.OfferwallSession;
import com.igaworks.adpopcorn.core.network.ApiRequester;
import com.igaworks.adpopcorn.cores.common.ApLog;
import com.igaworks.adpopcorn.cores.common.ApUtils;
import com.igaworks.adpopcorn.cores.common.StringResources;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.ApiResult;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.cores.model.SubTab;
import com.igaworks.adpopcorn.links.LinkClickHandler;
import com.igaworks.adpopcorn.renewal.adapter.list.OfferListAdapter;
import com.igaworks.adpopcorn.renewal.dialog.OfferDetailDialog;
import com.igaworks.adpopcorn.renewal.dialog.WebCampaignDialog;
import com.igaworks.adpopcorn.renewal.dialog.alert.AgreementDialog;
import com.igaworks.adpopcorn.renewal.dialog.alert.ApAlertDialog;
import com.igaworks.adpopcorn.style.StyleManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.igaworks.adpopcorn.sdk.OfferwallEventTracker;
import com.igaworks.adpopcorn.activity.dialog.CampaignDetailDialog;
import com.igaworks.adpopcorn.activity.view.OfferwallPageView;
import com.igaworks.adpopcorn.cores.common.DialogCallback;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.style.StyleConfig;
import outlined.ErrorLogHelper;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import java.net.URLEncoder;
import java.util.Iterator;
import util.LogHelper;
import callback.ListenerAdapter;
import com.igaworks.adpopcorn.activity.view.AdView;
import com.igaworks.adpopcorn.activity.view.CampaignView;
import com.igaworks.adpopcorn.AdLogger;
import com.igaworks.adpopcorn.cores.common.ImpressionTracker;
import com.igaworks.adpopcorn.renewal.dialog.NoticeDialog;
import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.cores.common.DebugLogger;
import com.igaworks.adpopcorn.cores.model.CampaignResponse;
import com.igaworks.adpopcorn.renewal.dialog.PopupDialogs;
import android.content.res.Configuration;
import com.igaworks.adpopcorn.activity.view.AdImageView;
import com.igaworks.adpopcorn.cores.common.ApLogger;
import com.igaworks.adpopcorn.ImageLoader;
import com.igaworks.adpopcorn.cores.common.SignHelper;
import com.igaworks.adpopcorn.cores.common.ViewRegistry;
import com.igaworks.adpopcorn.sdk.SdkCleaner;

/**
 * Implements the listener interfaces of OfferWallAdapter and ApiRequester so that this layout can
 * be passed as the callback of each request it sends; the shown request results come back through
 * onNetResponseListener, which picks the handler by request code.
 */
public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.ResultListener, OfferWallAdapter.Callback, OfferWallAdapter.OfferWallCallback, ApiRequester.ResponseListener, OfferWallAdapter.NetResponseListener, OfferWallAdapter.OnNetResponseListener, OfferWallAdapter.RequestListener {
    /**
     * viewContext holds context.getApplicationContext() and is used to build views, while
     * appContext holds the context passed in; initialize, showProgressDialog and
     * onCustomConfigurationChanged cast appContext to Activity, so the layout must be created with
     * an Activity.
     */
    private Context viewContext;
    private Context appContext;

    /**
     * Host callback set through setViewTypeLoadListener: OnCompletedWebViewCampaign is called
     * right after a news, webtoon or web view completion request has been posted, and
     * OnLoadedOfferWallPage at the end of each processed campaign list result, whether it
     * succeeded or failed.
     */
    public static interface IViewTypeEventListener {
        void OnCompletedWebViewCampaign();
        void OnLoadedOfferWallPage();
    }
    private String appKey;
    private HorizontalScrollView topTabScrollView;
    private String userKey;
    private HorizontalScrollView bottomTabScrollView;
    private String offerwallTitle;
    private TextView titleView;
    private String engagementUrl;
    private ImageView iconView;
    /**
     * Main-looper handler built once in initHandler; restartAutoScroll removes autoScrollRunnable
     * from it and posts it again 5000 ms later.
     */
    private Handler uiHandler;
    private TextView subtitleView;
    /**
     * Created once by initHandler; when run it calls onWebCampaignClosed. destroy sets it to null.
     */
    private Runnable autoScrollRunnable;
    private List<TextView> bottomTabTexts;
    private int screenWidth;
    private List<TextView> bottomTabLabels;
    private int screenHeight;
    private List<TextView> topTabTexts;
    private List<TextView> topTabLabels;
    private String participateUrl;
    private List<ImageView> bottomTabIndicators;
    private String newsUrl;
    private List<ImageView> topTabIndicators;
    private String webtoonUrl;
    private String campaignUrl;
    private String clickUrl;
    private Dialog loadingDialog2;
    private Dialog offerDialog;
    private IViewTypeEventListener eventListener;
    private OfferListModel model;
    private APOfferwallTabInfo tabInfo;
    private List<OfferStatus> tabItems;
    private OfferWallAdapter campaignLoader;
    private boolean isCampaignReady;
    private boolean isRefreshed;
    private LinearLayout bottomLayout;
    private List<String> tabNames;
    private int selectedTabColor;
    private int mediaNoIndex;
    /**
     * Set by setCustomViewMode. When false, initialize and onCustomConfigurationChanged reset the
     * global DisplayUtils state before initializing it for the activity; the value is also passed
     * to the special offer banner when it is bound.
     */
    private boolean dialogAllowed = false;
    private int normalTabColor;
    private int selectedTextColor;
    private int normalTextColor;
    private SessionManager config;
    private LinearLayout contentLayout;
    private int indicatorColor;
    private NetworkHelper networkHelper;
    private OfferCacheStore offerCacheStore;
    private int backgroundColor;
    private FrameLayout rootFrame;
    private OfferWallHeaderLayout headerLayout;
    private LinearLayout footerLayout;
    private LinearLayout tabContainer;
    private GradientDrawable backgroundDrawable;
    private TextView descriptionView;
    private ViewFlipper bannerFlipper;
    private GradientDrawable normalBackground;
    private TextView footerText;
    private TextView noticeView;
    private OfferDataLoader offerAdapter;
    /**
     * Set by initOfferwallLayout; while true, closeActivity does nothing, so closing is left to
     * the host.
     */
    private boolean isCloseRequested = false;
    private AdViewLayout topAdView;
    /**
     * Set by initOfferwallLayout; when true, createBannerView makes the tab icon and the text area
     * of the header bar INVISIBLE, so they keep their space but cannot be seen.
     */
    private boolean hideCloseButtons = false;
    private AdViewLayout bottomAdView;
    private Dialog progressDialog;
    private List<OfferItem> offerList;
    private ScreenUtils.ScreenInfo screenInfo;
    private ArrayList<OfferItem> bannerList;
    private ArrayList<OfferItem> banners;
    private ArrayList<OfferItem> filteredOffers;
    private OfferItem selectedOffer;
    private Activity hostActivity;
    private OfferItem currentOffer2;
    private WebView webView;
    private SpecialOfferLayout bannerView;
    private ArrayList<String> offerIds;
   /**
    * Set to true in handleActionResult when an install campaign reports status 125. buildLayout
    * and buildTabRows read it, so it takes effect on the next rebuild: the header bar is left out
    * and the sticky tabs lose their top margin.
    */
   private boolean engaged = false;
    private ArrayList<String> impressionIds;
    private SdkInitializer adDisplay;
    private AdPopcornSdk eventTracker;
    private LinearLayout firstRowLayout;
    private String secondaryText;
    private LinearLayout secondRowLayout;
    private String targetUrl;
    private LinearLayout thirdRowLayout;
    private String participateKey;
    private LinearLayout fourthRowLayout;
    /**
     * Type of the selected top tab, read from tabInfo.getTabType. loadOfferList uses it to decide
     * which offers belong to the list, selectTab uses it for the view mode and the sub tab strips,
     * and the scroll listener drives the special offer banner only for type 8.
     */
    private int currentTabType = 0;
    private boolean isRequesting = false;
    private boolean completionPending = false;
    /**
     * The offer the user last acted on. Every click path stores it before sending a request, and
     * the result handlers read it back to build URLs, signatures and dialogs; loadOfferList sets
     * it to null when called with dataChanged and may set it again to a choice or special offer.
     */
    private OfferItem currentOffer = new OfferItem();
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Campaign list page counter: initialize, checkRewardAndLoad and onCustomConfigurationChanged
     * reset it to 1, getStepIndex returns it for the next load, and updateRewardText and the
     * adapter binding in refreshOfferwall act only while it is 1.
     */
    private int loadState = 0;
    private int pageIndex = 1;
    private int choiceCount = 0;
    private boolean isLoading = false;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
    /**
     * Written by setPageIndex and returned by getCurrentTab. checkRewardAndLoad hides the bottom
     * loader instead of loading when loadState is greater than it, and the scroll listener stops
     * paging the same way.
     */
    private int currentPage = 1;
    private int selectedTabIndex = 0;
    private int prevTabIndex = 0;
    private int scrollOffset = 0;
    private boolean isTabAnimating = false;
    private long lastClickTime = 0L;
    private String lastNotice = "";
    private int tabWidth = 0;
    private int tabHeight = 0;
    private int tabMargin = 0;
    /**
     * Click listener handed to OfferDetailDialog in showOfferDialog. A view with id 1 opens the
     * web campaign dialog; any other click calls refreshTabs while a completion is pending, or
     * else records the participation, sends the join request and closes the detail dialog.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Id 1 is the only id this listener tells apart; every other button of the detail
            // dialog takes the participation path below.
            if (v.getId() == 1) {
                openWebDialog(ApRewardCustomOfferWallLayout.this);
                return;
            }
            try {
                // completionPending is set in onCheckCampaignResult from
                // currentOffer.needsCompletion(), so it describes the offer of the last successful
                // check.
                if (isCompletionPending(ApRewardCustomOfferWallLayout.this)) {
                    refreshTabs(ApRewardCustomOfferWallLayout.this);
                } else {

                    // getCurrentTab returns currentPage. For the values 7 and 23 the campaign key
                    // is stored as true under the participateFlag prefs, which loadOfferList reads
                    // to mark type 7 and 23 offers as participated; notifyDataSetChanged redraws
                    // the rows at once.
                    if (getCurrentTab(ApRewardCustomOfferWallLayout.this) == 7 || getCurrentTab(ApRewardCustomOfferWallLayout.this) == 23) {
                        SharedPrefsManager.getInstance().put(getAppContext(ApRewardCustomOfferWallLayout.this), "participateFlag", getCampaignKey(ApRewardCustomOfferWallLayout.this), true);
                        if (getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                            getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                        }
                    }
                    // The engagement event is tracked before the request body is built, so it is
                    // recorded even when building the body fails, since that JSONException is
                    // caught on its own just below.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_engagement", getCampaignKey(ApRewardCustomOfferWallLayout.this));

                    try {
                        // Join request body: auth is the value returned by getOfferwallTitle (the
                        // authToken stored by a successful check), network is the current network
                        // type, and channel_code is channelCode from getCurrentPage, which is 1
                        // after a list click, 2 after a banner or campaign click and 3 after a
                        // header click. Results for code 1 are handled by onJoinCampaignResult.
                        JSONObject data = new JSONObject();
                        data.put("auth", getOfferwallTitle(ApRewardCustomOfferWallLayout.this));
                        data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                        data.put("channel_code", getCurrentPage(ApRewardCustomOfferWallLayout.this));
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(1, getAppKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // getLoadingDialog2 returns loadingDialog, the detail dialog this listener
                    // belongs to; it is closed and the field cleared through setOfferDialog once
                    // the join request has been sent.
                    if (getLoadingDialog2(ApRewardCustomOfferWallLayout.this) != null) {
                        getLoadingDialog2(ApRewardCustomOfferWallLayout.this).dismiss();
                        setOfferDialog(ApRewardCustomOfferWallLayout.this, null);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Item click listener for both list views. It ignores clicks while the detail dialog or a join
     * dialog is showing, stores the clicked offer, and then picks the request by offer type: a CPM
     * join with code 27 for type 43, a check with code 2 for type 48, for types 46 and 53 a
     * browser, a join dialog or a join with code 29 or 32, and a check with code 0 for every other
     * type.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // getLoadingDialog2 returns loadingDialog, the offer detail dialog, so a click
                // that reaches the list behind an open detail dialog is dropped.
                if (getLoadingDialog2(ApRewardCustomOfferWallLayout.this) != null && getLoadingDialog2(ApRewardCustomOfferWallLayout.this).isShowing()) {
                    return;
                }
                // getProgressDialog returns joinDialog, so an open join dialog also blocks list
                // clicks.
                if (getProgressDialog(ApRewardCustomOfferWallLayout.this) != null && getProgressDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {
                    return;
                }

                // The position must index the same list the adapter displays, or the wrong offer
                // is selected. The offer is stored first, and every branch below reads it back
                // through getCurrentOffer.
                setCurrentOffer(ApRewardCustomOfferWallLayout.this, (OfferItem) getMainOfferItems(ApRewardCustomOfferWallLayout.this).get(position));
                // A disabled offer is still stored as currentOffer, but no request or tracking is
                // sent for it.
                if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).isDisabled()) {
                    return;
                }

                // 오퍼 타입(43/48/46/53)에 따라 참여 요청을 분기
                if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 43) {
                    // CPM join body: the user's app key, advertising id and usn come from the
                    // event tracker's user info, the integration type and point from the offer.
                    // getUserId returns the appKey field, used as the request target, and code 27
                    // results are handled by onJoinCpmCampaignResult.
                    JSONObject data = new JSONObject();
                    data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                    data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                    data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                    data.put("integration_type_no", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                    data.put("point", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(27, getUserId(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);

                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 48) {
                    showProgressDialog(getOfferWallData(ApRewardCustomOfferWallLayout.this).config, false);
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                    // channelCode becomes 1 before the check is sent, so the join that may follow
                    // sends channel_code 1.
                    setLoadedState(ApRewardCustomOfferWallLayout.this, 1);
                    JSONObject data = new JSONObject();
                    data.put("auth", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getAuthKey());
                    data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                    // Code 2 goes to onCheckCampaignResult with actionType 2; after a successful
                    // check that path goes straight on to the join, or to the package check with
                    // code 4 for campaign types 6, 7 and 23, without showing the detail dialog
                    // first.
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(2, getUserKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                } else if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 46) {
                    // For type 46, and in the same way for type 53 below, a media ad that is a
                    // video opens its reward URL in the browser, a media ad that is not a video
                    // opens a join dialog, and any other offer sends a join request to the server.
                    if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).isMediaAd()) {

                        if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).isVideoAd()) {
                            // The offer id is saved as visited before the browser opens, so the id
                            // is stored even if the browser cannot be started.
                            SharedPrefsManager.getInstance().saveVisitedUrl(contextOf(ApRewardCustomOfferWallLayout.this), getCurrentOffer(ApRewardCustomOfferWallLayout.this).getId());
                            // The reward URL carries the offer's minimum view seconds and scroll
                            // threshold: with 10 and 50 the query reads minViewSec=10&scrollTH=50.
                            // The %d slots need integer values, otherwise String.format throws and
                            // the outer catch drops the whole click.
                            String tmpURL = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getRewardUrl(),
                                    "",
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getMinViewSec(),
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getScrollThreshold(),
                                    "",
                                    NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));

                            openExternalLink(ApRewardCustomOfferWallLayout.this, tmpURL);

                        } else {
                            // setTabDelegate stores the new dialog in joinDialog, which
                            // getProgressDialog returns for show; while it is showing, resume
                            // refreshes it instead of reloading the list and pause forwards to it.
                            setTabDelegate(ApRewardCustomOfferWallLayout.this, new OfferListModel(
                                    contextOf(ApRewardCustomOfferWallLayout.this),
                                    getMediaNoIndex(ApRewardCustomOfferWallLayout.this),
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this),
                                    getOfferWallData(ApRewardCustomOfferWallLayout.this),
                                    new CommonCallback() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }
                                    }));
                            getProgressDialog(ApRewardCustomOfferWallLayout.this).show();
                        }
                    } else {
                        // News join body: the same user fields as the CPM join plus newsId; code
                        // 29 results are handled by onJoinNewsResult.
                        JSONObject data = new JSONObject();
                        data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                        data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                        data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                        data.put("integration_type_no", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                        data.put("point", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                        data.put("newsId", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getId());
                        // getUserGender returns the footerText field, passed here as the request
                        // target.
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(29, getUserGender(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    }

                    // Tracked after each type 46 branch has started its browser, dialog or
                    // request.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 53) {
                    if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).isMediaAd()) {
                        if (getCurrentOffer(ApRewardCustomOfferWallLayout.this).isVideoAd()) {
                            SharedPrefsManager.getInstance().saveVisitedUrl(contextOf(ApRewardCustomOfferWallLayout.this), getCurrentOffer(ApRewardCustomOfferWallLayout.this).getId());
                            String tmpURL = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getRewardUrl(),
                                    "",
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getMinViewSec(),
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).getScrollThreshold(),
                                    "",
                                    NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                            openExternalLink(ApRewardCustomOfferWallLayout.this, tmpURL);
                        } else {
                            setTabDelegate(ApRewardCustomOfferWallLayout.this, new OfferListModel(
                                    contextOf(ApRewardCustomOfferWallLayout.this),
                                    getMediaNoIndex(ApRewardCustomOfferWallLayout.this),
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this),
                                    getOfferWallData(ApRewardCustomOfferWallLayout.this),
                                    new CommonCallback() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }
                                    }));
                            getProgressDialog(ApRewardCustomOfferWallLayout.this).show();
                        }
                    } else {
                        // Webtoon join body adds webtoon_id; getWebtoonRequestUrl returns
                        // joinWebtoonCampaignUrl, the staging or live endpoint chosen by initUrls,
                        // and code 32 results are handled by onJoinWebtoonCampaignResult.
                        JSONObject data = new JSONObject();
                        data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                        data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                        data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                        data.put("integration_type_no", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                        data.put("point", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                        data.put("webtoon_id", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getId());
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(32, getWebtoonRequestUrl(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    }

                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else {

                    // For every other type, setSelectedTab stores the offer type in
                    // currentCampaignType, setTargetUrl stores the auth key that getSecondaryText
                    // returns for the auth field below, and setParticipateKey stores the
                    // participate key in campaignKey, which tracking and later signatures use.
                    setSelectedTab(ApRewardCustomOfferWallLayout.this, getCurrentOffer(ApRewardCustomOfferWallLayout.this).getOfferType());
                    setTargetUrl(ApRewardCustomOfferWallLayout.this, getCurrentOffer(ApRewardCustomOfferWallLayout.this).getAuthKey());
                    setParticipateKey(ApRewardCustomOfferWallLayout.this, getCurrentOffer(ApRewardCustomOfferWallLayout.this).getParticipateKey());
                    showProgressDialog(getOfferWallData(ApRewardCustomOfferWallLayout.this).config, false);
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCampaignKey(ApRewardCustomOfferWallLayout.this));

                    setLoadedState(ApRewardCustomOfferWallLayout.this, 1);
                    JSONObject data = new JSONObject();
                    data.put("auth", getSecondaryText(ApRewardCustomOfferWallLayout.this));
                    data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                    // Code 0 goes to onCheckCampaignResult with actionType 0, which after a
                    // successful check shows the detail dialog or a status dialog instead of
                    // joining at once.
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(0, getUserKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private String campaignId;
    private TextView amountView;
    private int currentCampaignType;
    private String campaignKey;
    private String authToken;
    private String authKey;
    private Dialog choiceDialog;
    private OfferListModel offerListModel;
    private OfferWallAdapter apiClient;
    private boolean isFirstLoad;
    private int itemHeight;
    private boolean isRefreshing = false;
    private int choiceIndex;
    private int bannerHeight;
    private int columnCount;
    private LinearLayout contentView;
    private int currentPage2;
    private LinearLayout layoutView;
    private boolean fullScreenMode;
    private ScreenUtils.LoadingViewHolder loadingView;
    private ArrayList<OfferItem> allOffers;
    private boolean impressionShown;
    private AdPopcornSdk adPopcornSdk;
    private LinearLayout contentLayout2;
    private int campaignIndex = 0;
    private int channelCode = 1;
    private int layoutType = 0;

    /**
     * Scroll listener for both list views. It shows or hides the sticky tab copy (stickyTabLayout
     * through getSpecialContainer) and the special offer banner by how far the first row has
     * scrolled, steps the header banner while the top is in view, shows the footer at the list
     * end, and there loads the next page.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView arg0, int arg1) {

        }

        @Override
        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

            int scrollY = 0;

            // With no rows laid out the sticky tabs are hidden; scrollY stays 0.
            View v = view.getChildAt(0);
            if (v == null) {
                if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                    getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.INVISIBLE);
                }
            } else {

                // scrollY is how far the first visible row has moved above the top of the list, in
                // pixels: a row whose top is at -120 gives 120.
                scrollY = -v.getTop();
                // Index 0 is the list header that holds the inline tab rows; once it has scrolled
                // away the sticky copy takes its place.
                if (firstVisibleItem >= 1) {
                    if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                        getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                    }
                } else {
                    // With banners present the sticky tabs appear once scrollY reaches the height
                    // of footerLayout (getTabContainer); when that is null the threshold is 0, so
                    // they show as soon as the header is laid out.
                    if (getRewardItems(ApRewardCustomOfferWallLayout.this) != null && getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 0) {
                        if (scrollY < (getTabContainer(ApRewardCustomOfferWallLayout.this) != null ? getTabContainer(ApRewardCustomOfferWallLayout.this).getHeight() : 0)) {
                            if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                                getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                                getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (getParticipatedCount(ApRewardCustomOfferWallLayout.this) == 4 || getParticipatedCount(ApRewardCustomOfferWallLayout.this) == 5) {
                        if (scrollY < DisplayUtils.dpToPx(contextOf(ApRewardCustomOfferWallLayout.this), 64)) {
                            if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                                getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                                getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                            getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Redraws the sticky layout after each visibility change.
            getSpecialContainer(ApRewardCustomOfferWallLayout.this).invalidate();

            // The second container is driven only for tab type 8 with a pending offer; for any
            // other tab type it keeps whatever visibility it had.
            if (getPendingOffer(ApRewardCustomOfferWallLayout.this) != null && getOfferwallType2(ApRewardCustomOfferWallLayout.this) == 8) {
                if (v == null) {
                    // getOfferWallAdapter returns bannerView, the special offer banner added to
                    // rootFrame by buildLayout; with no rows it is removed from layout (GONE).
                    if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                        getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                    }
                } else {
                    scrollY = -v.getTop();
                    // The banner shows once the header row has scrolled away, stays hidden at the
                    // top when special offers are off or in fullScreenMode (isLandscape returns
                    // fullScreenMode), and otherwise shows once scrollY reaches the height of
                    // headerLayout, returned by getEmptyView.
                    if (firstVisibleItem >= 1) {
                        if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                            getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!ApRewardStyle.useSpecialOffer) {
                            if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                            }
                        } else {

                            if (isLandscape(ApRewardCustomOfferWallLayout.this)) {
                                if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                    getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                                }
                            } else {
                                if (scrollY < getEmptyView(ApRewardCustomOfferWallLayout.this).getHeight()) {
                                    if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                        getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                                    }
                                } else {
                                    if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                        getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // header banner
            try {
                // Each scroll callback with the header in view and more than one banner advances
                // the flipper by one page through showNextBanner; its exceptions are ignored.
                if (firstVisibleItem == 0 && getRewardItems(ApRewardCustomOfferWallLayout.this) != null && getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 1) {
                    invokeShowNextBanner(ApRewardCustomOfferWallLayout.this);
                }
            } catch (Exception e) {
            }

            // show the footer only while the list is scrolled to its end
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The list end is reached when the visible rows run to the last item: 3 rows
                    // from index 17 of 20 gives 17 + 3 == 20, so the footer (tabContainer through
                    // getHeaderContainer) shows.
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (getHeaderContainer(ApRewardCustomOfferWallLayout.this) != null) {
                            getHeaderContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getHeaderContainer(ApRewardCustomOfferWallLayout.this) != null) {
                            getHeaderContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                        }
                    }
                }
            });

            // isOfferwallVisible returns isCampaignReady and isRefreshing returns isRefreshing;
            // paging runs only when the first is true and the second false.
            if (isOfferwallVisible(ApRewardCustomOfferWallLayout.this) && !isRefreshing(ApRewardCustomOfferWallLayout.this)) {
                // isReloadRequired returns isFirstLoad and getCurrentTab returns currentPage, so
                // the next page is requested only while loadState has not passed currentPage; past
                // it the bottom loader is hidden.
                if (!isReloadRequired(ApRewardCustomOfferWallLayout.this) && getStepIndex(ApRewardCustomOfferWallLayout.this) <= getCurrentTab(ApRewardCustomOfferWallLayout.this)) {
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        // load the next page once the end of the list is reached
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {

                                // The argument of setBottomLayoutVisibility means hidden, so false
                                // makes bottomLayout visible while the page loads.
                                setBottomLayoutVisibility(ApRewardCustomOfferWallLayout.this, false);

                                if (NetworkChecker.isNetworkAvailable(contextOf(ApRewardCustomOfferWallLayout.this))) {
                                    setVisibleFlag(ApRewardCustomOfferWallLayout.this, false);
                                    setRefreshPending(ApRewardCustomOfferWallLayout.this, false);
                                    // load asks for page loadState (getStepIndex) and passes this
                                    // layout as its listener.
                                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).load(getStepIndex(ApRewardCustomOfferWallLayout.this), ApRewardCustomOfferWallLayout.this);
                                } else {
                                    // Without a network the load is marked finished and the bottom
                                    // loader is hidden again.
                                    setLoadFinished(ApRewardCustomOfferWallLayout.this, true);
                                    setBottomLayoutVisibility(ApRewardCustomOfferWallLayout.this, true);
                                }
                            }
                        });
                    }
                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            setBottomLayoutVisibility(ApRewardCustomOfferWallLayout.this, true);
                        }
                    });
                }
            }
        }
    };
    private boolean isAttached;

    /**
     * Builds only a bare frame that fills its parent; nothing is shown until initOfferwallLayout
     * has built the content.
     */
    public ApRewardCustomOfferWallLayout(Context context) {
        super(context);
        appContext = context;
        viewContext = context.getApplicationContext();
        isAttached = false;
        FrameLayout.LayoutParams gw = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(gw);
    }

    /**
     * Removing before posting keeps at most one pending post of the runnable, so each call pushes
     * the next banner change 5000 ms out. Nothing happens before initHandler has created
     * uiHandler.
     */
    private void restartAutoScroll() {
        try {
            if (uiHandler != null) {
                uiHandler.removeCallbacks(autoScrollRunnable);
                uiHandler.postDelayed(autoScrollRunnable, 5000);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the application context, not the activity.
     */
    public static Context getViewContext(ApRewardCustomOfferWallLayout layout) {
        return layout.viewContext;
    }

    /**
     * These static forwarders let handlers outside the class reach the private click handlers;
     * onTabClick expects the clicked view to carry an Integer tag.
     */
    public static void handleTabClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onTabClick(view);
    }

    public static void handleCampaignClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onCampaignClick(view);
    }

    public static void handleRefreshClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onRefreshClick(view);
    }

    public static void handleOptionClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onOptionClick(view);
    }

    public static void handleBackClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onBackClick(view);
    }

    public static void handleCampaignClicked(ApRewardCustomOfferWallLayout layout, String url, View view) {
        layout.onCampaignClicked(url, view);
    }

    public static void handleCloseClick(ApRewardCustomOfferWallLayout layout, View view) {
        layout.onCloseClick(view);
    }

    /**
     * Closes the progress holder opened by showProgressDialog and clears the field, so a second
     * call does nothing.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingView != null) {
                loadingView.dismiss();
                loadingView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns choiceDialog.
     */
    public static Dialog getChoiceDialog(ApRewardCustomOfferWallLayout layout) {
        return layout.choiceDialog;
    }

    /**
     * Returns currentOffer, the offer the last click stored.
     */
    public static OfferItem getCurrentOffer(ApRewardCustomOfferWallLayout layout) {
        return layout.currentOffer;
    }

    public static int getCurrentCampaignType(ApRewardCustomOfferWallLayout layout) {
        return layout.currentCampaignType;
    }

    public static String getAuthToken(ApRewardCustomOfferWallLayout layout) {
        return layout.authToken;
    }

    /**
     * Prepares shared state before buildLayout: the SDK instance and its network helper, display
     * helpers, the session strings in config, counters and empty lists, the two rounded
     * backgrounds, the API client, a once-a-day reset of stored choice impressions, and the dp
     * sizes the builders use. The cast to Activity requires appContext to be an Activity.
     */
    private void initialize() {

        adPopcornSdk = AdPopcornSdk.getInstance(appContext);
        networkHelper = adPopcornSdk.getNetworkHelper();

        ViewUtils.prepare(appContext);

        if (!dialogAllowed) {
            DisplayUtils.init();
        }

        DisplayUtils.initWithActivity((Activity) appContext);
        config = SessionManager.getInstance();
        // config is refreshed before any of its strings are read here or by the builders.
        config.refresh();

        // The first list request asks for page 1.
        this.loadState = 1;

        this.isFirstLoad = false;
        this.completionPending = false;
        this.isRefreshing = false;
        this.impressionShown = false;
        this.channelCode = 1;
        this.choiceCount = 0;

        // Lists are replaced on each call, so calling initOfferwallLayout again drops offers and
        // banners loaded before.
        this.allOffers = new ArrayList<OfferItem>();
        this.banners = new ArrayList<OfferItem>();
        this.bannerList = new ArrayList<OfferItem>();
        this.currentOffer2 = new OfferItem();
        this.offerIds = new ArrayList<String>();
        this.impressionIds = new ArrayList<String>();

        // Window width in pixels at build time, passed to OfferWallHeaderLayout;
        // onCustomConfigurationChanged reads it again.
        this.screenWidth = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // Two rounded 8 dp backgrounds for the reward bar: createContentLayout uses
        // normalBackground for layout 4 and backgroundDrawable for layout 5.
        normalBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFF2FAFF, 0xFFF2FAFF});
        normalBackground.setShape(GradientDrawable.RECTANGLE);
        normalBackground.setCornerRadius(DisplayUtils.dpToPx(appContext, 8));
        normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFFF5F5, 0xFFFFF5F5});
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(appContext, 8));
        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The client is created only on the first call; later calls keep the existing one.
        if (apiClient == null) {
            apiClient = new OfferWallAdapter(appContext);
        }

        // campaignIndex is compared with a theme id in showWebDialog and passed as the second
        // argument to every dialog built in this class.
        this.campaignIndex = ScreenUtils.getScreenType(appContext);

        // Persist flag to indicate usage in SharedPreferences
        SharedPrefsManager.getInstance().putBoolean(appContext, "adpopcorn_sdk_flag", "isAdPopcornUser", true);

        initHandler();

        // reset the daily choice impressions on the first visit of a day
        try {
            // The stored value is a day of the year (1 to 366); when today's number differs, all
            // stored choice impressions are removed, so showChoiceAd may show each choice ad
            // again, and today's number is saved. Any exception leaves the stored values as they
            // were.
            Calendar calendar = Calendar.getInstance();
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

            int lastVisitDay = SharedPrefsManager.getInstance().getInt(appContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1);

            if (currentDay != lastVisitDay) {
                SharedPrefsManager.getInstance().remove(appContext, "adpopcorn_choice_impression_sp");
                SharedPrefsManager.getInstance().putInt(appContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", currentDay);
            }
        } catch (Exception e) {
        }

        // Height of the header bar in dp: 44 in fullScreenMode, 46 otherwise; buildLayout and
        // buildTabRows also use it as the top offset below that bar.
        if (this.fullScreenMode) {
            this.itemHeight = 44;
        } else {
            this.itemHeight = 46;
        }

        // Size defaults in dp: columnCount is the reward bar height (42, or 48 for layouts 4 and
        // 5) and currentPage2 the size handed to the loading view and the list footer spacer (38).
        choiceIndex = 42;
        bannerHeight = 48;
        columnCount = 42;
        currentPage2 = 38;
        if (layoutType == 4 || layoutType == 5) {
            choiceIndex = 62;
            columnCount = 48;
            bannerHeight = 34;

        }

    }

    /**
     * Builds the header bar, itemHeight dp tall: child id 0 is the tab icon wired to onTabClick,
     * id 1 the text area wired to onRefreshClick, which closes the activity, and id 2 the info
     * icon wired to onCloseClick, which also closes it.
     */
    private RelativeLayout createBannerView() {
        BannerLayout header = new BannerLayout(viewContext, itemHeight);
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, itemHeight));
        header.setLayoutParams(headerParam);

        ImageView tabIconView = (ImageView) ((BannerLayout) header).findViewById(0);
        LinearLayout textView = (LinearLayout) ((BannerLayout) header).findViewById(1);
        ImageView infoView = (ImageView) header.findViewById(2);

        tabIconView.setOnClickListener(v -> onTabClick(v));
        textView.setOnClickListener(v -> onRefreshClick(v));
        infoView.setOnClickListener(v -> onCloseClick(v));

        if (hideCloseButtons) {
            tabIconView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }

        return header;
    }


    /**
     * Builds the reward summary bar shown in the list header: a single-line notice, plus an icon
     * and an amount text for layouts 4 and 5. updateRewardText fills and reveals it, and selectTab
     * re-applies the same layout params when the tab changes outside fullScreenMode.
     */
    private LinearLayout createContentLayout() {
        this.contentLayout2 = new LinearLayout(viewContext);
        LinearLayout.LayoutParams contentParam;

        try {
            if (fullScreenMode) {
                // In fullScreenMode the bar is 12 dp lower than columnCount, so 30 dp for the
                // default of 42, with a 6 dp top margin.
                contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, columnCount - 12));
                contentParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                contentParam.topMargin = DisplayUtils.dpToPx(viewContext, 6);
                this.contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                this.contentLayout2.setGravity(Gravity.CENTER);
                this.contentLayout2.setLayoutParams(contentParam);
            } else {

                contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, columnCount));
                contentParam.gravity = Gravity.CENTER;
                // Layouts 4 and 5 inset the bar by 16 dp on the top, left and right so its rounded
                // background stands clear of the edges.
                if (layoutType == 4 || layoutType == 5) {
                    contentParam.topMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정
                    contentParam.leftMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정
                    contentParam.rightMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정

                }
                this.contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                this.contentLayout2.setGravity(Gravity.CENTER);
                this.contentLayout2.setLayoutParams(contentParam);
            }

            // Layout 4 uses the light blue rounded background, layout 5 the light red one, and
            // every other layout a flat white bar.
            if (layoutType == 4) {
                this.contentLayout2.setBackgroundDrawable(normalBackground);
            } else if (layoutType == 5) {
                this.contentLayout2.setBackgroundDrawable(backgroundDrawable);
            } else {
                this.contentLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            noticeView = new TextView(viewContext);
            LinearLayout.LayoutParams noticeParam;
            // In layouts 4 and 5 the notice takes the remaining width (weight 1), pushing the icon
            // and amount to the right end; elsewhere it fills the bar.
            if (layoutType == 4 || layoutType == 5) {
                noticeParam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                noticeParam.leftMargin = DisplayUtils.dpToPx(viewContext, 12);// layoutType 다를때 조정
            } else {
                noticeParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                noticeParam.leftMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정
            }
            noticeView.setLayoutParams(noticeParam);
            noticeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            noticeView.setSingleLine();

            this.contentLayout2.addView(noticeView);

            // The icon and amount views exist only for layouts 4 and 5; updateRewardText writes to
            // amountView only for those layouts.
            if (layoutType == 4 || layoutType == 5) {

                iconView = new ImageView(appContext);
                LinearLayout.LayoutParams iconViewParam = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(viewContext, 16), DisplayUtils.dpToPx(viewContext, 16));
                iconViewParam.rightMargin = DisplayUtils.dpToPx(viewContext, 4);
                iconView.setLayoutParams(iconViewParam);

                if (layoutType == 4) {
                    iconView.setImageResource(R.drawable.timespread_icon_cash_coupon_cash);
                } else if (layoutType == 5) {
                    iconView.setImageResource(R.drawable.fanmaum_voteicon);
                }
                this.contentLayout2.addView(iconView);

                amountView = new TextView(viewContext);
                LinearLayout.LayoutParams amountParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(viewContext, 20));
                amountParam.rightMargin = DisplayUtils.dpToPx(viewContext, 16);
                amountView.setLayoutParams(amountParam);
                amountView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                amountView.setSingleLine();

                this.contentLayout2.addView(amountView);

            }

        } catch (Exception ex) {
        }
        // On an exception the bar is returned as far as it was built.
        return this.contentLayout2;
    }


    /**
     * Returns channelCode, which is sent as channel_code with join requests.
     */
    public static int getCurrentPage(ApRewardCustomOfferWallLayout layout) {
        return layout.channelCode;
    }

    /**
     * Endpoint URLs chosen by initUrls from SdkManager.isStaging.
     */
    private String joinWebtoonCampaignUrl;
    private String checkCampaignUrl;
    private String joinCampaignUrl;
    private String completeInstallCampaignUrl;
    private String videoDetailUrl;
    private String joinCpmCampaignUrl;
    private String joinNewsCampaignUrl;

    /**
     * Index of the banner shown by the flipper; showNextBanner wraps it to 0 past the last banner,
     * and setCurrentPage also writes it.
     */
    private int bannerIndex = 0;
    private int footerHeight;
    private int headerHeight;
    private OfferWallData adView;
    private Handler handler;
    private Runnable runnable;

    private LinearLayout rootLayout;
            private LinearLayout headerContainer;
            private TextView emptyView;
        private LinearLayout contentLayout3;
    private long rewardQuantity = 0;
    private String rewardCurrency = "";

    /**
     * Constructor for inflation from XML; it sets both contexts but no layout params, and
     * initOfferwallLayout is still needed before anything is shown.
     */
    public ApRewardCustomOfferWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        viewContext = context.getApplicationContext();
    }

    /**
     * Resumes with useCache false.
     */
    public void resume() {
        resume(false);
    }

    public static void refreshLayout(ApRewardCustomOfferWallLayout self) {
        self.refreshLayout();
    }

    /**
     * Builds the banner header: a flipper that slides banner images in from the right, a page
     * counter text and a click handler that starts a check request for the current offer's sub
     * offer. On any exception a zero-height view is returned so the list header still builds.
     */
    private View createOfferWallView() {
        try {
            // The container left by an earlier build is emptied and dropped before the new header
            // replaces it.
            if (headerContainer != null) {
                headerContainer.removeAllViews();
                headerContainer = null;
            }

            headerLayout = new OfferWallHeaderLayout(
                    viewContext,
                    screenWidth,
                    isLandscapeMode(appContext, false),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ApRewardCustomOfferWallLayout self = ApRewardCustomOfferWallLayout.this;
                                // getLoadingDialog2 returns loadingDialog, so header clicks are
                                // ignored while the detail dialog is open.
                                if (getLoadingDialog2(self) == null || !getLoadingDialog2(self).isShowing()) {
                                    // Views without an index tag are ignored
                                    int tabIndex = (int) v.getTag();

                                    // Online, the click switches currentOffer to its sub offer:
                                    // targetUrl is read from the outer offer, the participate key
                                    // from the sub offer; channelCode 3 then marks the header as
                                    // the source in later join requests.
                                    if (NetworkChecker.isConnected(contextOf(self))) {
                                        setCurrentOffer(self, getCurrentOffer(self));
                                        setTargetUrl(self, getCurrentOffer(self).getTargetUrl());
                                        setCurrentOffer(self, getCurrentOffer(self).getSubOffer());
                                        setParticipateKey(self, getCurrentOffer(self).getParticipateKey());

                                        showProgressDialog(getOfferWallData(self).progressMessage, false);
                                        setLoadedState(self, 3);

                                        JSONObject requestBody = new JSONObject();
                                        requestBody.put("auth", getSecondaryText(self));
                                        requestBody.put("network", NetworkChecker.getNetworkType(contextOf(self)));
                                        // Code 0 is the check code that onNetResponseListener
                                        // routes to onCheckCampaignResult.
                                        getCampaignLoader(self).load(0, getUserKey(self), requestBody, self);

                                        // getTrackedTabs returns impressionIds. setParticipateKey
                                        // has just stored the participate key as campaignKey, so
                                        // the test and the add use the same key and each key is
                                        // tracked once per layout.
                                        if (getTrackedTabs(self) != null &&
                                                !getTrackedTabs(self).contains(getCurrentOffer(self).getParticipateKey())) {
                                            getRewardListener(self).trackEvent("media_offerwall_tab_content_click", getCampaignKey(self));
                                            getTrackedTabs(self).add(getCampaignKey(self));
                                        }
                                    } else {
                                        // Offline, a dialog with the config title and message is
                                        // shown instead of a request.
                                        showOfferDialog(self, getOfferWallData(self).dialogTitle, getOfferWallData(self).dialogMessage, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
            );

            // The header layout exposes its parts by child ids 0, 1 and 2: the container, the
            // flipper and the page counter.
            headerContainer = (LinearLayout) headerLayout.findViewById(0);
            bannerFlipper = (ViewFlipper) headerLayout.findViewById(1);
            emptyView = (TextView) headerLayout.findViewById(2);

            // Slide-in moves the new banner from one own width to the right into place over 1000
            // ms and fillAfter keeps it there; slide-out moves the old banner one width to the
            // left over the same time.
            TranslateAnimation slideIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            slideIn.setFillAfter(true);
            slideIn.setDuration(1000L);

            TranslateAnimation slideOut = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            slideOut.setFillAfter(false);
            slideOut.setDuration(1000L);

            bannerFlipper.setInAnimation(slideIn);
            bannerFlipper.setOutAnimation(slideOut);

            return headerLayout;
        } catch (Exception e) {
            e.printStackTrace();
            View headerView = new View(viewContext);
            headerView.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
            return headerView;
        }
    }

    /**
     * Builds the list header; its content depends on layoutType: 0 stacks the banner header, the
     * inline tab rows and the reward bar, 4 and 5 put the reward bar above the tab rows with no
     * banner header, and any other value gives an empty header. The raw constants are Android
     * values: -1 MATCH_PARENT, -2 WRAP_CONTENT, 17 Gravity.CENTER, orientation 1 VERTICAL.
     */
    private LinearLayout createContentLayout2() {
        contentLayout3 = new LinearLayout(viewContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        contentLayout3.setOrientation(1);
        contentLayout3.setGravity(17);
        contentLayout3.setLayoutParams(layoutParams);
        contentLayout3.setBackgroundColor(Color.parseColor("#ffffff"));

        if (layoutType == 0) {
            contentLayout3.addView(createOfferWallView());
            // buildTabRows also adds its sticky copy to rootFrame, so this must run after
            // buildLayout has created rootFrame, as it does when buildLayout calls this method.
            contentLayout3.addView(buildTabRows());
            contentLayout3.addView(createContentLayout());
        } else if (layoutType == 4 || layoutType == 5) {
            contentLayout3.addView(createContentLayout());
            contentLayout3.addView(buildTabRows());
        }

        return contentLayout3;
    }

    /**
     * Builds the bottom bar pinned to the frame bottom (gravity 80 is BOTTOM, 16 is
     * CENTER_VERTICAL) with a rights text and a privacy text; it is stored in tabContainer, which
     * the scroll listener shows only while the list is at its end.
     */
    private LinearLayout createFooterLayout() {
        tabContainer = new LinearLayout(viewContext);
        FrameLayout.LayoutParams footerLayoutParams = new FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(viewContext, footerHeight));
        footerLayoutParams.gravity = 80;
        tabContainer.setLayoutParams(footerLayoutParams);
        tabContainer.setBackgroundColor(Color.parseColor("#F8F9FA"));
        tabContainer.setOrientation(0);
        tabContainer.setGravity(16);

        TextView copyrightText = new TextView(viewContext);
        LinearLayout.LayoutParams copyrightLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        copyrightLayoutParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
        copyrightText.setLayoutParams(copyrightLayoutParams);
        copyrightText.setGravity(19);
        int grayColor = Color.parseColor("#9CA6AF");
        CommonUtils.setStyledText(copyrightText, "Offerwall All Rights Reserved", 12, grayColor, null, 0, 1, TextUtils.TruncateAt.END, false);
        copyrightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rights text opens the bottom bar link, which may first ask for confirmation.
                invokeShowBottomBarLink(ApRewardCustomOfferWallLayout.this);
            }
        });

        TextView privacyText = new TextView(viewContext);
        LinearLayout.LayoutParams privacyLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        privacyLayoutParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
        privacyText.setLayoutParams(privacyLayoutParams);
        privacyText.setGravity(17);
        CommonUtils.setStyledText(privacyText, config.privacyLabel, 12, Color.parseColor("#9CA6AF"), null, 0, 1, TextUtils.TruncateAt.END, false);
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy text opens a fixed policy page in the external browser.
                openExternalLink(ApRewardCustomOfferWallLayout.this, "https://www.offerwall.example/policy/privacy");
            }
        });

        tabContainer.addView(copyrightText);
        tabContainer.addView(privacyText);
        return tabContainer;
    }

    /**
     * Returns impressionIds, the campaign keys whose header click was already tracked.
     */
    public static ArrayList getTrackedTabs(ApRewardCustomOfferWallLayout self) {
        return self.impressionIds;
    }

    /**
     * Returns config, the session strings and messages.
     */
    public static SessionManager getOfferWallData(ApRewardCustomOfferWallLayout self) {
        return self.config;
    }

    /**
     * Returns loadState, the next page to request.
     */
    public static int getStepIndex(ApRewardCustomOfferWallLayout self) {
        return self.loadState;
    }

    /**
     * Post-increment: returns the current loadState, for example 1, and leaves 2 behind.
     */
    public static int nextStepIndex(ApRewardCustomOfferWallLayout self) {
        return self.loadState++;
    }

    /**
     * Adds a centered label to rootFrame on the first call and then shows it only while
     * SdkManager.isStaging is true, INVISIBLE otherwise; rootFrame must already exist or the
     * exception is ignored.
     */
    private void updateTestModeLabel() {
        try {
            if (titleView == null) {
                titleView = new TextView(viewContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams.gravity = 17;
                titleView.setLayoutParams(layoutParams);
                titleView.setGravity(17);
                CommonUtils.setStyledText(
                        titleView,
                        "Test Mode",
                        20,
                        ThemeManager.getInstance().getColor("OFFERWALL_THEME_COLOR"),
                        null, 0, 1, TextUtils.TruncateAt.END, false
                );
                rootFrame.addView(titleView);
            }

            if (SdkManager.isStaging) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the summed reward of the listed offers in the reward bar and saves quantity and
     * currency for the splash reward dialog that checkRewardAndLoad shows on a later visit. It
     * acts only while loadState is 1 and the sum is positive; refreshOfferwall resets
     * rewardQuantity to 0 and loadOfferList adds to it.
     */
    private void updateRewardText() {
        if (loadState != 1) return;
        long reward = rewardQuantity;
        if (reward <= 0) return;

        try {
            String formattedReward = "";
            try {
                // Groups thousands with the default locale's separator, so 1234567 becomes
                // 1,234,567 in an English locale.
                formattedReward = new DecimalFormat("###,###").format(reward);
            } catch (Exception e) {
            } finally {
                // The reward is shown and stored even when formatting fails
                switch (layoutType) {
                    // Layouts 5 and 4 show a fixed label from config with the amount in its own
                    // view; every other layout formats the amount into config.rewardFormat in the
                    // single notice.
                    case 5:
                        CommonUtils.setStyledText(
                                noticeView,
                                config.rewardTextType5,
                                14,
                                Color.parseColor("#000000"),
                                null, 0, 0,
                                TextUtils.TruncateAt.END, false
                        );
                        CommonUtils.setStyledText(
                                amountView,
                                formattedReward,
                                14,
                                Color.parseColor("#000000"),
                                null, 0, 0,
                                TextUtils.TruncateAt.END, true
                        );
                        break;

                    case 4:
                        CommonUtils.setStyledText(
                                noticeView,
                                config.rewardTextType4,
                                14,
                                Color.parseColor("#000000"),
                                null, 0, 0,
                                TextUtils.TruncateAt.END, false
                        );
                        CommonUtils.setStyledText(
                                amountView,
                                formattedReward,
                                14,
                                Color.parseColor("#000000"),
                                null, 0, 0,
                                TextUtils.TruncateAt.END, true
                        );
                        break;

                    default:
                        CommonUtils.setStyledText(
                                noticeView,
                                String.format(config.rewardFormat, formattedReward),
                                14,
                                Color.parseColor("#212529"),
                                null, 0, 0,
                                TextUtils.TruncateAt.END, false
                        );
                        break;
                }

                // The bar becomes visible only here, after its text is set.
                contentLayout2.setVisibility(View.VISIBLE);
                // The saved quantity and currency are what checkRewardAndLoad later reads to
                // decide on and fill the splash reward dialog.
                SharedPrefsManager.getInstance().saveLong(
                        appContext,
                        "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_quantity",
                        reward
                );
                SharedPrefsManager.getInstance().saveString(
                        appContext,
                        "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_currency",
                        rewardCurrency
                );
            }

        } catch (Exception e) {
        }
    }

    /**
     * Removes runnable from handler; nothing happens when handler is null.
     */
    private void cancelPendingRunnable() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Stores the value in currentCampaignType and returns it.
     */
    public static int setSelectedTab(ApRewardCustomOfferWallLayout self, int tabIndex) {
        self.currentCampaignType = tabIndex;
        return tabIndex;
    }

    /**
     * Stores the value in channelCode: 1 for list clicks, 2 for banner and campaign clicks, 3 for
     * header clicks.
     */
    public static int setLoadedState(ApRewardCustomOfferWallLayout self, int state) {
        self.channelCode = state;
        return state;
    }

    /**
     * Builds the bottom loading view; its child 0 is kept as bottomLayout and starts GONE, and
     * setBottomLayoutHidden toggles it while pages load.
     */
    private LoadingView createLoadingView(int loadingType) {
        LoadingView loadingView = new LoadingView(viewContext, loadingType);
        bottomLayout = (LinearLayout) loadingView.findViewById(0);
        TextView loadingText = (TextView) loadingView.findViewById(1);
        bottomLayout.setVisibility(GONE);
        loadingText.setText(config.loadingText);
        return loadingView;
    }

    /**
     * Stores the value in currentPage, the page limit checked before loading.
     */
    public static int setPageIndex(ApRewardCustomOfferWallLayout self, int pageNum) {
        self.currentPage = pageNum;
        return pageNum;
    }

    /**
     * Stores the value in bannerIndex.
     */
    public static int setCurrentPage(ApRewardCustomOfferWallLayout self, int page) {
        self.bannerIndex = page;
        return page;
    }

    /**
     * Returns bannerView, the special offer banner.
     */
    public static SpecialOfferLayout getOfferWallAdapter(ApRewardCustomOfferWallLayout self) {
        return self.bannerView;
    }

    /**
     * Returns selectedOffer, the choice offer found by loadOfferList.
     */
    public static OfferItem getPendingOffer(ApRewardCustomOfferWallLayout self) {
        return self.selectedOffer;
    }

    /**
     * Handles code 11, which fetchCampaigns sends. An error result shows the error dialog with the
     * empty message; a body whose Result is true and that parses into a CampaignDetail starts the
     * video ad and returns; every other case, including a false Result, a parse failure, a null
     * result or an empty body, shows the generic error dialog.
     */
    private void handleVideoAdDetail(ApiResponse response) {
        if (response != null && response.isError()) {
            showErrorDialog(true);
        } else if (response != null && response.getBody().length() > 0) {
            try {
                Logger.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackVideoAdDetailInfoRequest result = " + response.getBody(), 3);
                if (new JSONObject(response.getBody()).getBoolean("Result")) {
                    CampaignDetail detail = CampaignParser.parse(response.getBody());
                    if (detail != null) {
                        // The video start mixes server details with currentOffer's participate
                        // key, video key and campaign id and with authToken, so currentOffer must
                        // still be the offer whose detail was requested.
                        startVideoAd(currentOffer.getParticipateKey(), authToken,
                                detail.getRewardAmount(), detail.getTitle(),
                                detail.getImageUrl(), detail.getIconUrl(),
                                detail.getBannerUrl(), detail.getVideoUrl(),
                                detail.getThumbnailUrl(), detail.getPlayKey(),
                                detail.getAdKey(), detail.getDuration(),
                                detail.isSkippable(), currentOffer.getVideoKey(),
                                detail.getMaxCount(), detail.getRewardUnit(),
                                detail.getCurrency(), currentOffer.getCampaignId());
                        return;
                    }
                }
            } catch (JSONException e) {
            }
        }
        showErrorDialog(false);
    }

    /**
     * Finishes the host activity with no transition animation and tells the tracker the offer wall
     * closed; skipped when isCloseRequested is set or no activity was given through
     * setOfferwallActivity.
     */
    private void closeActivity() {
        try {
            if (!isCloseRequested && hostActivity != null) {
                hostActivity.finish();
                hostActivity.overridePendingTransition(0, 0);
                if (eventTracker != null) {
                    eventTracker.notifyClosed((String) null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses staging or live endpoints from SdkManager.isStaging. It runs at init and again on
     * each configuration change, so a change of the flag takes effect at the next rebuild.
     */
    private void initUrls() {
        if (SdkManager.isStaging) {
            checkCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/checkcampaign";
            joinCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincampaign";
            completeInstallCampaignUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
            videoDetailUrl = "https://api-staging.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
            joinCpmCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
            joinNewsCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
            joinWebtoonCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/JoinWebtoonCampaign";
            return;
        }

        checkCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/checkcampaign";
        joinCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincampaign";
        completeInstallCampaignUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
        videoDetailUrl = "https://api.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
        joinCpmCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
        joinNewsCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
        joinWebtoonCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/JoinWebtoonCampaign";
    }
   /**
    * Two horizontal sub tab strips: categoryScroll sits in the sticky tab layout and
    * bottomTabScroll in the list header; buildSubTabs fills both and selectTab shows or hides them
    * together.
    */
   private HorizontalScrollView bottomTabScroll;
   private HorizontalScrollView categoryScroll;
   private String actionKey;
   /**
    * Sub tab chips in tabItems order: descViews holds the chips of categoryScroll and firstRowTabs
    * those of bottomTabScroll, and updateTabSelection restyles both.
    */
   private List<TextView> firstRowTabs;
   private List<TextView> descViews;
   /**
    * Indicators of the sticky tab row; bottomTabIndicators holds those of the row in the list
    * header.
    */
   private List<ImageView> bottomTabIndicators2;
   /**
    * The offer detail dialog opened by showOfferDialog; getLoadingDialog2 returns it.
    */
   private Dialog loadingDialog;
   private int subTabHeight;
   private SdkInitializer dataLoader;
   /**
    * The one alert slot: each method that builds an alert first dismisses the one showing;
    * getLoadingDialog returns this field.
    */
   private Dialog alertDialog;
   private String accessCode;
   private LinearLayout tabHeaderLayout;
   private LinearLayout stickyTabLayout;
   /**
    * Offer wall type set by setOfferwallType and passed to OfferDataLoader.
    */
   private int layoutState = 0;
   /**
    * View mode passed to OfferDataLoader and offerAdapter.setViewMode; when it is 2, loadOfferList
    * keeps only offers that have a feed image.
    */
   private int lastIndex = 0;
   /**
    * Index of the start tab from tabInfo.getStartTabIndex(); buildTabRows styles that cell as
    * selected and setOfferwallType reads its type.
    */
   private int fadeDuration = 0;
   /**
    * Index of the selected sub tab in tabItems; buildSubTabs resets it to 0 to match the first
    * chip it styles as selected.
    */
   private int currentTab = 0;

   /**
    * Resets paging, clears the news and webtoon impression prefs when the day has changed, then
    * requests page 1 unless paging is done, and shows the splash reward dialog at most once a day
    * when updateRewardText saved a positive reward on an earlier visit.
    */
   private void checkRewardAndLoad() {
      this.isCampaignReady = false;
      this.isFirstLoad = false;

      this.loadState = 1;
      int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
      // The reward saved by updateRewardText, 0 when none was saved.
      long splashRewardQuantity = SharedPrefsManager.getInstance().getLong(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
      // Each of the news and webtoon impression prefs is reset when its stored day differs from
      // today, and today is then always stored.
      if (SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_news_sp", "adpopcorn_news_imp_day", 0) != currentDayOfYear) {
         SharedPrefsManager.getInstance().resetNewsPrefs(this.appContext);
      }

      SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_news_sp", "adpopcorn_news_imp_day", currentDayOfYear);
      if (SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_webtoon_sp", "adpopcorn_webtoon_imp_day", 0) != currentDayOfYear) {
         SharedPrefsManager.getInstance().resetWebtoonPrefs(this.appContext);
      }

      SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_webtoon_sp", "adpopcorn_webtoon_imp_day", currentDayOfYear);
      // isAttached marks that the splash reward dialog was already shown today.
      if (currentDayOfYear == SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)) {
         this.isAttached = true;
      }

      // isFirstLoad was just set to false, so this branch runs only when loadState (1) exceeds
      // currentPage, for example when currentPage is still 0.
      if (this.isFirstLoad || this.loadState > this.currentPage) {
         this.setBottomLayoutHidden(true);
      }else {
         LogUtils.log(this.appContext, "ApRewardCustomOfferWallLayout", "initCampaignLoading", 3);
         if (NetworkChecker.isNetworkAvailable(this.appContext)) {
            // The progress dialog is skipped when the splash reward dialog is about to show; that
            // dialog's dismiss listener shows progress if loading is still running.
            if (splashRewardQuantity == 0L || this.isAttached) {
               this.showProgressDialog(this.config.progressMessage,false);
            }

            // No second list request is sent while the network helper reports a load in progress.
            if(!this.networkHelper.isLoading()) {
               this.apiClient.loadCampaignList(this.loadState, this);
            }
         } else {
            SessionManager currentConfig = this.config;
            // Offline, a retry dialog whose button refreshes the offer state is shown.
            this.showRetryDialog(currentConfig.retryTitle,currentConfig.retryMessage,true);
         }
      }

      try {
         // The splash reward dialog is shown at most once a day
         if (!this.isAttached && splashRewardQuantity > 0L) {
            String splashRewardCurrency = SharedPrefsManager.getInstance().getString(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
            RewardDialog rewardDialog = new RewardDialog(this.appContext, splashRewardQuantity, splashRewardCurrency, this.campaignIndex);
            rewardDialog.show();
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
               public void onDismiss(DialogInterface dialog) {
                  if (ApRewardCustomOfferWallLayout.getNetworkHelper(ApRewardCustomOfferWallLayout.this).isLoading()) {
                     ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                     layout.showProgressDialog(ApRewardCustomOfferWallLayout.getOfferWallData(layout).progressMessage,true);
                  }

               }
            });
            SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", currentDayOfYear);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Creates the view tree: rootFrame holding the vertical contentLayout, the bottom loading view,
    * the hidden special offer banner and, unless engaged, the header bar, then a two-column grid
    * in fullScreenMode or a one-column list otherwise, each with the built list header and a
    * footer spacer, and the footer bar on top. It must run after initialize, which sets the sizes,
    * lists and config it uses.
    */
   private void buildLayout() {
      this.rootFrame = new FrameLayout(this.viewContext);
      android.widget.FrameLayout.LayoutParams rootLayoutParams = new android.widget.FrameLayout.LayoutParams(-1, -1);
      this.rootFrame.setLayoutParams(rootLayoutParams);
      this.rootFrame.setBackgroundColor(Color.parseColor("#ffffff"));
      this.contentLayout = new LinearLayout(this.viewContext);
      android.widget.FrameLayout.LayoutParams contentLayoutParams = new android.widget.FrameLayout.LayoutParams(-1, -1);
      this.contentLayout.setOrientation(LinearLayout.VERTICAL);
      this.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      this.contentLayout.setLayoutParams(contentLayoutParams);
      this.rootFrame.addView(this.contentLayout);
      this.rootFrame.addView(this.createLoadingView(this.currentPage2));
      int bannerTopMargin = this.itemHeight;
      // The special offer banner covers the tab row plus the sub tab strip minus 12 dp, 16 dp more
      // in layouts 4 and 5, and also the header bar height (itemHeight) when that bar is present.
      int bannerHeight = DisplayUtils.dpToPx(this.viewContext, this.tabHeight + this.subTabHeight - 12);
      if (this.layoutType == 4 || this.layoutType == 5) {
         bannerHeight += DisplayUtils.dpToPx(this.viewContext, 16);
      }

      if (this.engaged) {
         this.bannerView = SpecialOfferLayout.create(this.appContext, bannerHeight);
      } else {
         this.bannerView = SpecialOfferLayout.create(this.appContext, DisplayUtils.dpToPx(this.appContext, bannerTopMargin) + bannerHeight);
      }

      this.bannerView.setVisibility(View.GONE);
      this.rootFrame.addView(this.bannerView);
      if (!this.engaged) {
         this.contentLayout.addView(this.createBannerView());
      }

      LinearLayout adLayout = new LinearLayout(this.viewContext);
      adLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.appContext, this.currentPage2)));
      android.widget.LinearLayout.LayoutParams contentLayoutParams1 = new android.widget.LinearLayout.LayoutParams(-1, -1);
      // isLandscapeMode with recheck false returns fullScreenMode, or false in multi-window mode.
      if (isLandscapeMode(this.appContext, false)) {
         this.adDisplay = new SdkInitializer(this.viewContext);
         this.adDisplay.setLayoutParams(contentLayoutParams1);
         this.adDisplay.setSelector(new StateListDrawable());
         this.adDisplay.setPadding(DisplayUtils.dpToPx(this.appContext, 14), 0, DisplayUtils.dpToPx(this.appContext, 14), 0);
         this.adDisplay.setNumColumns(2);
         this.adDisplay.setHorizontalSpacing(DisplayUtils.dpToPx(this.appContext, 8));
         LinearLayout tabLayout = this.createContentLayout2();
         this.adDisplay.setHeaderView(tabLayout);
         this.adDisplay.setFooterView(adLayout);
         this.contentLayout.addView(this.adDisplay);
         // The adapter is built on allOffers, the same list the click listener indexes, so a row
         // position maps to the offer shown; refreshOfferwall attaches it to the list on page 1.
         this.offerAdapter = new OfferDataLoader(this.viewContext, this.allOffers, this.config, true,layoutState,this.lastIndex);
         this.adDisplay.setOnItemClickListener(this.itemClickListener);
         this.adDisplay.setOnScrollListener(this.scrollListener);
         this.adDisplay.setOverScrollMode(OVER_SCROLL_NEVER);
         // The footer bar is added after the list, so it draws above the list at the frame bottom.
         this.rootFrame.addView(this.createFooterLayout());
      } else {
         this.dataLoader = new SdkInitializer(this.viewContext);
         this.dataLoader.setVerticalScrollBarEnabled(false);
         this.dataLoader.setLayoutParams(contentLayoutParams1);
         this.dataLoader.setSelector(new StateListDrawable());
         this.dataLoader.setNumColumns(1);
         this.dataLoader.setHorizontalSpacing(0);
         this.dataLoader.setVerticalSpacing(0);
         LinearLayout tabLayout2 = this.createContentLayout2();
         this.dataLoader.setHeaderView(tabLayout2);
         this.contentLayout.addView(this.dataLoader);
         this.dataLoader.setFooterView(adLayout);
         this.rootFrame.addView(this.createFooterLayout());
         // The portrait list uses the same adapter setup with its flag set to false, and the same
         // click and scroll listeners.
         this.offerAdapter = new OfferDataLoader(this.viewContext, this.allOffers, this.config, false,layoutState,lastIndex);
         this.dataLoader.setSelector(new StateListDrawable());
         this.dataLoader.setOnItemClickListener(this.itemClickListener);
         this.dataLoader.setOnScrollListener(this.scrollListener);
         this.dataLoader.setOverScrollMode(OVER_SCROLL_NEVER);
      }

      // The built frame becomes the only content child of this layout until
      // onCustomConfigurationChanged removes all views and builds again.
      this.addView(this.rootFrame);
   }

   public static void invokeCloseActivity(ApRewardCustomOfferWallLayout layout) {
      layout.closeActivity();
   }

   /**
    * Returns campaignKey, the participate or campaign key of the current offer.
    */
   public static String getCampaignKey(ApRewardCustomOfferWallLayout layout) {
      return layout.campaignKey;
   }

   /**
    * Returns eventTracker, which receives the tracking events and close notices.
    */
   public static AdPopcornSdk getRewardListener(ApRewardCustomOfferWallLayout layout) {
      return layout.eventTracker;
   }

   // Builds the tab row twice: once in the sticky layout on the root frame, once as the list header
   private LinearLayout buildTabRows() {
      this.stickyTabLayout = new LinearLayout(this.viewContext);
      LinearLayout firstTabContainer = new LinearLayout(this.viewContext);
      this.categoryScroll = new HorizontalScrollView(this.viewContext);
      this.tabHeaderLayout = new LinearLayout(this.viewContext);
      LinearLayout secondTabContainer = new LinearLayout(this.viewContext);
      this.bottomTabScroll = new HorizontalScrollView(this.viewContext);

      try {
         // tabInfo must be set through setTabOfferwallInfo before initOfferwallLayout; otherwise
         // the exception is caught, both rows stay empty, and the empty sticky layout is still
         // added to rootFrame.
         int tabCount = tabInfo.getTabCount();
         // The sticky row sits below the header bar, itemHeight dp from the top, or at the top
         // when engaged, since no header bar is built then.
         int topMarginDp = this.itemHeight;
         if (this.engaged) {
            topMarginDp = 0;
         }

         android.widget.LinearLayout.LayoutParams stickyParams = new android.widget.LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
         this.stickyTabLayout.setOrientation(LinearLayout.VERTICAL);
         stickyParams.topMargin = DisplayUtils.dpToPx(this.viewContext, topMarginDp);
         this.stickyTabLayout.setGravity(17);
         this.stickyTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
         this.stickyTabLayout.setLayoutParams(stickyParams);
         android.widget.FrameLayout.LayoutParams firstRowParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.tabHeight));
         firstRowParams.gravity = 49;
         if (this.layoutType == 4 || this.layoutType == 5) {
            firstRowParams.leftMargin = DisplayUtils.dpToPx(this.viewContext, 16);
            firstRowParams.rightMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         }

         firstTabContainer.setOrientation(LinearLayout.HORIZONTAL);
         firstTabContainer.setGravity(17);
         firstTabContainer.setLayoutParams(firstRowParams);
         firstTabContainer.setBackgroundColor(Color.parseColor("#ffffff"));
         this.stickyTabLayout.addView(firstTabContainer);
         LinearLayout.LayoutParams firstTabLayoutRowParams = new LinearLayout.LayoutParams(-1, -2);
         if (layoutType == 4 || layoutType == 5) {
            firstTabLayoutRowParams.leftMargin = DisplayUtils.dpToPx(this.viewContext, 16);
            firstTabLayoutRowParams.rightMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         }

         this.tabHeaderLayout.setOrientation(LinearLayout.VERTICAL);
         this.tabHeaderLayout.setGravity(17);
         this.tabHeaderLayout.setLayoutParams(firstTabLayoutRowParams);
         LinearLayout.LayoutParams tabContainerParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.tabHeight));
         secondTabContainer.setOrientation(LinearLayout.HORIZONTAL);
         secondTabContainer.setGravity(17);
         secondTabContainer.setLayoutParams(tabContainerParams);
         secondTabContainer.setBackgroundColor(Color.parseColor("#ffffff"));
         this.tabHeaderLayout.addView(secondTabContainer);
         // buildTabRows also clears firstRowTabs and descViews, so buildSubTabs has to run again
         // after a rebuild before updateTabSelection can restyle the sub tab chips.
         if (this.bottomTabLabels == null) {
            this.bottomTabLabels = new ArrayList();
         } else {
            this.bottomTabLabels.clear();
         }

         if (this.bottomTabTexts == null) {
            this.bottomTabTexts = new ArrayList();
         } else {
            this.bottomTabTexts.clear();
         }

         if (this.bottomTabIndicators == null) {
            this.bottomTabIndicators = new ArrayList();
         } else {
            this.bottomTabIndicators.clear();
         }

         if (this.bottomTabIndicators2 == null) {
            this.bottomTabIndicators2 = new ArrayList();
         } else {
            this.bottomTabIndicators2.clear();
         }

         if (this.firstRowTabs == null) {
            this.firstRowTabs = new ArrayList();
         } else {
            this.firstRowTabs.clear();
         }

         if (this.descViews == null) {
            this.descViews = new ArrayList();
         } else {
            this.descViews.clear();
         }
         // Row 0 goes into the sticky layout, row 1 into the list header; each cell's tag is its
         // tab index j, which the cell's click passes to selectTab.
         for(int i = 0;  i < 2; ++i) {
            for(int j = 0; j < tabCount; ++j) {
               FrameLayout cellLayout = new FrameLayout(this.viewContext);
               android.widget.LinearLayout.LayoutParams cellParams;
               if (this.layoutType == 4 || this.layoutType == 5) {
                  // In layouts 4 and 5 the first tab wraps its text and keeps a 16 dp gap while
                  // the others share the remaining width; in other layouts every tab gets an equal
                  // share.
                  if (j == 0) {
                     cellParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.viewContext, this.tabHeight));
                     cellParams.rightMargin = DisplayUtils.dpToPx(this.viewContext, 16);
                  } else {
                     cellParams = new android.widget.LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this.viewContext, this.tabHeight), 1.0F);
                  }
               } else {
                  cellParams = new android.widget.LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this.viewContext, this.tabHeight), 1.0F);
               }
               cellParams.gravity = 49;
               cellLayout.setLayoutParams(cellParams);
               cellLayout.setTag(j);
               cellLayout.setOnClickListener(new OnClickListener() {
                  public void onClick(View v) {
                     ApRewardCustomOfferWallLayout.dispatchTabSelection(ApRewardCustomOfferWallLayout.this, (int)((Integer)v.getTag()));
                  }
               });
               TextView cellTextView = new TextView(this.viewContext);
               cellTextView.setLayoutParams(new FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.tabHeight)));
               cellTextView.setGravity(17);
               CommonUtils.applyTextStyle(cellTextView, this.tabInfo.getTabTitle(j), 16, Color.parseColor("#212529"),null, 0, 1, TextUtils.TruncateAt.END, false);
               cellTextView.setTag(j);
               cellLayout.addView(cellTextView);
               ImageView tabIndicator = new ImageView(this.viewContext);
               tabIndicator.setTag(j);
               android.widget.FrameLayout.LayoutParams indicatorParams;
               // The start tab gets the selected style, a 2 dp dark indicator and bold text; the
               // others get a 1 dp light line and normal weight. Gravity 19 is LEFT |
               // CENTER_VERTICAL.
               if (j == this.fadeDuration) {
                  indicatorParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, 2));
                  if (this.layoutType == 4 || this.layoutType == 5) {
                     cellTextView.setGravity(19);
                  }

                  cellTextView.setTextColor(Color.parseColor(this.layoutType != 4 && this.layoutType !=5 ? "#212529" : "#000000"));
                  tabIndicator.setBackgroundColor(Color.parseColor("#212529"));
                  cellTextView.setTypeface(cellTextView.getTypeface(), 1);
                  cellTextView.setPaintFlags(cellTextView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
               } else {
                  indicatorParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPxFloat(this.viewContext, 1.0F));
                  if (this.layoutType == 4 || this.layoutType == 5) {
                     cellTextView.setGravity(19);
                  }

                  cellTextView.setTextColor(android.graphics.Color.parseColor(this.layoutType != 4 && this.layoutType !=5 ? "#808C99" : "#999999"));
                  tabIndicator.setBackgroundColor(Color.parseColor("#F1F2F4"));
                  cellTextView.setTypeface((Typeface)null, 0);
                  cellTextView.setPaintFlags(cellTextView.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
               }

               indicatorParams.gravity = 80;
               tabIndicator.setLayoutParams(indicatorParams);
               cellLayout.addView(tabIndicator);
               // Row 0 fills bottomTabTexts and bottomTabIndicators2, row 1 fills bottomTabLabels
               // and bottomTabIndicators, which selectTab reads as panel 0 and panel 1.
               if (i == 0) {
                  firstTabContainer.addView(cellLayout);
                  this.bottomTabTexts.add(cellTextView);
                  this.bottomTabIndicators2.add(tabIndicator);
               } else {
                  secondTabContainer.addView(cellLayout);
                  this.bottomTabLabels.add(cellTextView);
                  this.bottomTabIndicators.add(tabIndicator);
               }

               // Layouts 4 and 5 hide the indicators; only text color and weight mark the selected
               // tab.
               if (layoutType == 4 || layoutType == 5) {
                  tabIndicator.setVisibility(View.INVISIBLE);
               }
            }
         }

         // Both sub tab strips start GONE; selectTab shows them for the tab types that use sub
         // tabs.
         android.widget.FrameLayout.LayoutParams scrollParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.subTabHeight));
         scrollParams.bottomMargin = DisplayUtils.dpToPx(this.viewContext, 20);
         scrollParams.leftMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         scrollParams.rightMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         this.categoryScroll.setLayoutParams(scrollParams);
         this.categoryScroll.setVisibility(View.GONE);
         this.categoryScroll.setHorizontalScrollBarEnabled(false);
         this.categoryScroll.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
         this.stickyTabLayout.addView(this.categoryScroll);
         android.widget.FrameLayout.LayoutParams secondScrollParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.subTabHeight));
         secondScrollParams.bottomMargin = DisplayUtils.dpToPx(this.viewContext, 20);
         this.bottomTabScroll.setLayoutParams(secondScrollParams);
         this.bottomTabScroll.setVisibility(View.GONE);
         this.bottomTabScroll.setHorizontalScrollBarEnabled(false);
         this.bottomTabScroll.setBackgroundColor(Color.parseColor("#ffffff"));
         this.tabHeaderLayout.addView(this.bottomTabScroll);
         this.tabHeaderLayout.invalidate();
         this.stickyTabLayout.invalidate();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The sticky layout is added to rootFrame even when building it failed.
      this.rootFrame.addView(this.stickyTabLayout);
      return this.tabHeaderLayout;
   }

   /**
    * Returns accessCode, the target of the campaign click request.
    */
   public static String accessAccessCode(ApRewardCustomOfferWallLayout layout) {
      return layout.accessCode;
   }

   /**
    * Returns apiClient, the client every request in this class is sent through.
    */
   public static OfferWallAdapter getCampaignLoader(ApRewardCustomOfferWallLayout layout) {
      return layout.apiClient;
   }

   /**
    * Returns offerAdapter, the list adapter over allOffers.
    */
   public static OfferDataLoader getOfferAdapter(ApRewardCustomOfferWallLayout layout) {
      return layout.offerAdapter;
   }

   /**
    * Asks the user to start the current campaign. Cancel only calls onConfirmDialogClosed; confirm
    * records the participation for campaign types 7 and 23, sends the join action with code 1,
    * dismisses the alert and then calls onConfirmDialogClosed.
    */
   private void showConfirmDialog() {
      try {
         this.dismissAlertDialog();
         String dialogTitle = this.config.dialogTitle;
         String dialogMessage = this.config.dialogMessage;
         String cancelPrompt = this.config.negativeText;
         String startPrompt =  this.config.positiveText;
         android.view.View.OnClickListener cancelListener = new OnClickListener() {
            public void onClick(View v) {
               ApRewardCustomOfferWallLayout.onConfirmDialogClosed(ApRewardCustomOfferWallLayout.this);
            }
         };
         android.view.View.OnClickListener confirmListener = new OnClickListener() {
            public void onClick(View v) {
               // Here the type test uses currentCampaignType, and the flag is stored under
               // campaignKey, the key loadOfferList looks up for type 7 and 23 offers.
               if (ApRewardCustomOfferWallLayout.getCurrentCampaignType(ApRewardCustomOfferWallLayout.this) == 7 || ApRewardCustomOfferWallLayout.getCurrentCampaignType(ApRewardCustomOfferWallLayout.this) == 23) {
                  SharedPrefsManager.getInstance().putBoolean(ApRewardCustomOfferWallLayout.accessContext(ApRewardCustomOfferWallLayout.this), "participateFlag", ApRewardCustomOfferWallLayout.getCampaignKey(ApRewardCustomOfferWallLayout.this), true);
                  if (ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                     ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                  }
               }

               try {
                  JSONObject params = new JSONObject();
                  params.put("auth", ApRewardCustomOfferWallLayout.getAuthToken(ApRewardCustomOfferWallLayout.this));
                  params.put("network", NetworkChecker.getNetworkType(ApRewardCustomOfferWallLayout.accessBaseContext(ApRewardCustomOfferWallLayout.this)));
                  params.put("channel_code", ApRewardCustomOfferWallLayout.getCurrentPage(ApRewardCustomOfferWallLayout.this));
                  // The join action goes to the target returned by accessActionKey with authToken
                  // and channelCode; code 1 results are handled by onJoinCampaignResult.
                  ApRewardCustomOfferWallLayout.getCampaignLoader(ApRewardCustomOfferWallLayout.this).sendAction(1, ApRewardCustomOfferWallLayout.accessActionKey(ApRewardCustomOfferWallLayout.this), params, ApRewardCustomOfferWallLayout.this);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               // The alert dialog is dismissed and cleared before the close callback, so
               // onConfirmDialogClosed never sees a dismissed dialog still stored.
               if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) != null) {
                  ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).dismiss();
                  ApRewardCustomOfferWallLayout.setAlertDialog(ApRewardCustomOfferWallLayout.this, (Dialog)null);
               }

               ApRewardCustomOfferWallLayout.onConfirmDialogClosed(ApRewardCustomOfferWallLayout.this);
            }
         };
         this.alertDialog = new ScreenUtils.ConfirmDialog(this.appContext, this.campaignIndex, dialogTitle, dialogMessage, -1, cancelPrompt, cancelListener, startPrompt, confirmListener, isLandscapeMode(this.appContext, false));
         this.alertDialog.setCancelable(false);
         this.alertDialog.show();
      } catch (Exception e) {
      }

   }

   /**
    * Applies the selected sub tab: category 0 rebuilds the whole list through refreshOfferwall,
    * any other category replaces allOffers with the offers of offerList whose category id matches,
    * and the adapter is told to redraw. Without sub tabs it returns at once.
    */
   private void filterOffersByTab() {
      try {
         if (this.tabItems == null) {
            return;
         }

         // Category 0 stands for the whole offer list
         if (((OfferStatus)this.tabItems.get(this.currentTab)).getTabCategory() == 0) {
            this.refreshOfferwall(false,false);
            return;
         }

         // allOffers is cleared in place because offerAdapter was built on this same list object.
         if (this.allOffers.size() != 0) {
            this.allOffers.clear();
         }

         int tabCategory = ((OfferStatus)this.tabItems.get(this.currentTab)).getTabCategory();

         // Offers are taken from offerList in server order; exclusion, duplicate and tab rules of
         // loadOfferList do not apply on this path.
         for(int i = 0; i < this.offerList.size(); ++i) {
            OfferItem offer = (OfferItem)this.offerList.get(i);
            if (offer.getCategoryId() == tabCategory) {
               this.allOffers.add(offer);
            }
         }

         this.offerAdapter.notifyDataSetChanged();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
    private Dialog webDialog;
    private boolean isClosing = false;
    private String appSecret;
    private String authKey2;
    private String appKey2;
    private String headerText;
    private String descriptionText;
    private int stepIndex = 0;
    private Campaign offerData;
    private String lastQuery = "";

    private OfferwallSession session;

    /**
     * Dialog of the current join flow: resume refreshes it and returns early while it shows, pause
     * forwards to it, and onCustomConfigurationChanged dismisses it.
     */
    private JoinDialog joinDialog;

    /**
     * Opens the web based dialog for the selected campaign.
     */
    private void showWebDialog() {
        // fullScreen is true only when campaignIndex equals the translucent full-screen theme id.
        // Pending runnables on handler are removed once the dialog shows, and closing it calls
        // onWebCampaignClosed.
        try {
            boolean fullScreen = campaignIndex == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            webDialog = new WebCampaignDialog(appContext, campaignIndex, isLandscapeMode(appContext, false), config, fullScreen, this);
            webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ApRewardCustomOfferWallLayout.onWebCampaignClosed(ApRewardCustomOfferWallLayout.this);
                }
            });
            webDialog.show();
            cancelPendingRunnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two rows of sub tab chips.
     */
    private void buildSubTabs() {
        // Fills both sub tab strips with one chip per tabItems entry; the first chip starts
        // selected and currentTab is reset to 0 to match. Each chip's tag is its index and its
        // click goes through ViewClickHandler with code 12. tabItems and both scroll views must
        // exist, or the exception leaves the strips partly built.
        try {
            if (categoryScroll != null) categoryScroll.removeAllViews();
            if (bottomTabScroll != null) bottomTabScroll.removeAllViews();


            if (firstRowTabs == null)
                firstRowTabs = new ArrayList<TextView>();
            else
                firstRowTabs.clear();

            if (descViews == null)
                descViews = new ArrayList<TextView>();
            else
                descViews.clear();

            currentTab = 0;

            for (int row = 0; row < 2; row++) {


                LinearLayout subTabsContainer = new LinearLayout(viewContext);
                subTabsContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // Layouts 4 and 5 start the chips flush with the strip; other layouts pad 16 dp on
                // the left and 8 dp on the right.
                if ((layoutType == 4) || (layoutType == 5))
                    subTabsContainer.setPadding(0, 0, 0, 0);
                else
                    subTabsContainer.setPadding(DisplayUtils.dpToPx(viewContext, 16), 0, DisplayUtils.dpToPx(viewContext, 8), 0);

                subTabsContainer.setGravity(Gravity.CENTER_VERTICAL);
                subTabsContainer.setOrientation(LinearLayout.HORIZONTAL);

                if (row == 0)
                    categoryScroll.addView(subTabsContainer);
                else
                    bottomTabScroll.addView(subTabsContainer);


                for (int i = 0; i < tabItems.size(); i++) {
                    TextView tab = new TextView(viewContext);
                    LinearLayout.LayoutParams lp;
                    // Chips are 34 dp high in layouts 4 and 5 and 28 dp elsewhere, with an 8 dp
                    // gap after each; updateTabSelection applies the same sizes.
                    if ((layoutType == 4) || (layoutType == 5))
                        lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                DisplayUtils.dpToPx(viewContext, 34));
                    else
                        lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                DisplayUtils.dpToPx(viewContext, 28));

                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.rightMargin = DisplayUtils.dpToPx(viewContext, 8);
                    tab.setLayoutParams(lp);


                    tab.setGravity(Gravity.CENTER);

                    // The first chip gets white text on the selected background, the rest gray
                    // text on the unselected background, matching currentTab 0.
                    if (i == 0) {
                        TextStyler.apply(tab, tabItems.get(i).getTitle(), 14, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        if ((layoutType == 4) || (layoutType == 5))
                            tab.setBackgroundResource(R.drawable.ap_reward_subtab_timespread_select_round_bg);
                        else
                            tab.setBackgroundResource(R.drawable.ap_reward_subtab_select_round_bg);
                    } else {
                        TextStyler.apply(tab, tabItems.get(i).getTitle(), 14, Color.parseColor("#808C99"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        if ((layoutType == 4) || (layoutType == 5))
                            tab.setBackgroundResource(R.drawable.ap_reward_subtab_timespread_unselect_round_bg);
                        else
                            tab.setBackgroundResource(R.drawable.ap_reward_subtab_unselect_round_bg);
                    }
                    tab.setTag(i);
                    subTabsContainer.addView(tab);
                    tab.setPadding(DisplayUtils.dpToPx(viewContext, 10), 0, DisplayUtils.dpToPx(viewContext, 10), 0);

                    // Row 0 chips go to descViews and row 1 chips to firstRowTabs, the order
                    // updateTabSelection walks with its level loop.
                    if (row == 0)
                        descViews.add(tab);
                    else
                        firstRowTabs.add(tab);

                    tab.setOnClickListener(new ViewClickHandler(this, 12));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog for the current offer.
     */
    private void showOfferDialog() {
        // Closes the progress holder first, then opens the detail dialog for currentOffer with
        // clickListener as its button handler.
        dismissLoadingDialog();
        try {
            loadingDialog = new OfferDetailDialog(appContext, campaignIndex, currentOffer, config, fullScreenMode, clickListener, false);
            loadingDialog.show();
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getLoadingDialog(ApRewardCustomOfferWallLayout.this) != null) {
                        setOfferDialog(ApRewardCustomOfferWallLayout.this, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the web dialog.
     */
    public static void openWebDialog(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        ApRewardCustomOfferWallLayout.showWebDialog();
    }

    /**
     * Returns completionPending, set by the last successful check.
     */
    public static boolean isCompletionPending(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.completionPending;
    }

    /**
     * Called when the host activity resumes. Checks the window size, open dialogs and
     * the user agreement before loading.
     */
    public void resume(final boolean useCache) {
        try {
            if (webDialog != null && webDialog.isShowing()) {
                return;
            }
            isClosing = false;
            // isClosing is reused here to mark multi-window mode.
            if (hostActivity != null && hostActivity.isInMultiWindowMode()) {
                isClosing = true;
            }
            if (isClosing) {
                // Either dimension at or under its limit is enough: a window 280 dp wide closes
                // whatever its height.
                if (DisplayUtils.getDisplayWidth() <= DisplayUtils.dpToPx(appContext, 300) || DisplayUtils.getDisplayHeight() <= DisplayUtils.dpToPx(appContext, 260)) {
                    Toast.makeText(appContext, config.multiWindowSizeMessage, Toast.LENGTH_LONG).show();
                    closeActivity();
                    return;
                }
            }
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.refresh();
                return;
            }
            if (eventTracker != null) {
                eventTracker.setPaused(false);
            }

            // The agreement flag is read from stored preferences with false as the default, so a
            // first run always shows the dialog.
            boolean isUserAgreed = ApPreferences.getInstance().getBoolean(appContext, "adpopcorn_parameter", "check_user_agreement", false);

            if (!isUserAgreed) {
                dismissAlertDialog();
                String title = config.agreementTitle;
                String message = config.agreementDeclineText;
                String text = config.agreementAcceptText;
                // Declining notifies the host callback, closes the alert through updateTabs and
                // calls refreshOfferState; accepting is handled by AgreementAcceptListener, which
                // receives useCache.
                alertDialog = new AgreementDialog(appContext, campaignIndex, title, "", -1, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OfferwallManager.getCallback(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this)) != null) {
                            OfferwallManager.getCallback(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this)).onAgreementCancelled();
                        }
                        updateTabs(ApRewardCustomOfferWallLayout.this);
                        refreshOfferState(ApRewardCustomOfferWallLayout.this);
                    }
                }, text, new AgreementAcceptListener(this, useCache), isLandscapeMode(appContext, false));
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                checkRewardAndLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the dialog in loadingDialog, the detail dialog slot.
     */
    public static Dialog setOfferDialog(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, Dialog dialog) {
        ApRewardCustomOfferWallLayout.loadingDialog = dialog;
        return ApRewardCustomOfferWallLayout.loadingDialog;
    }

    /**
     * Stores the dialog in alertDialog.
     */
    public static Dialog setAlertDialog(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, Dialog dialog) {
        ApRewardCustomOfferWallLayout.alertDialog = dialog;
        return ApRewardCustomOfferWallLayout.alertDialog;
    }

    /**
     * Returns banners, the special and choice offers shown in the banner flipper.
     */
    public static ArrayList getRewardItems(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.banners;
    }


    /** Dismisses the generic alert dialog if it is currently shown. */
    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Returns adView, the first banner page built by loadOfferList for a choice offer.
     */
    public static ApAdView getUserInfo(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.adView;
    }

    /**
     * Stores the value in lastQuery.
     */
    public static String setPendingPayload(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, String url) {
        ApRewardCustomOfferWallLayout.lastQuery = url;
        return ApRewardCustomOfferWallLayout.lastQuery;
    }

    /** Creates the main-thread handler and the runnable it posts. */
    private void initHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        if (autoScrollRunnable == null) {
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    ApRewardCustomOfferWallLayout.onWebCampaignClosed(ApRewardCustomOfferWallLayout.this);
                }
            };
        }
    }

    /**
     * Returns dialogAllowed, the custom view mode flag.
     */
    public static boolean isDialogAllowed(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.dialogAllowed;
    }

    /**
     * Returns appContext, the activity context used for intents, prefs and dialogs.
     */
    public static Context contextOf(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.appContext;
    }

    /**
     * Stores the key in campaignKey, which tracking, the participateFlag prefs and the completion
     * signatures use.
     */
    public static String setParticipateKey(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, String participateKey) {
        ApRewardCustomOfferWallLayout.campaignKey = participateKey;
        return ApRewardCustomOfferWallLayout.campaignKey;
    }

    /** Opens the bottom bar link, asking first when it points to the default site. */
    private void showBottomBarLink() {
        try {
            String url = StyleManager.getInstance().getString("BOTTOM_BAR_LINK_URL");
            if (url != null && url.contentEquals("https://www.offerwall.example")) {
                dismissAlertDialog();
                String message = config.dialogTitle;
                String title = config.bottomBarLinkMessage;
                String cancelBtn = config.bottomBarCancelText;
                String okBtn = config.bottomBarConfirmText;
                alertDialog = new ApAlertDialog(appContext, campaignIndex, message, title, -1, cancelBtn, new ButtonClickHandler(this, 11), okBtn, new LinkClickHandler(3, this, url), isLandscapeMode(appContext, false));
                alertDialog.setCancelable(true);
                alertDialog.show();
            } else {
                openWebBrowser(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the dialog that belongs to the given status code. */
    private void showActionDialog(final int status) {
        try {
            dismissAlertDialog();
            dismissLoadingDialog();
            String message = config.dialogTitle;
            String title = "";
            if (status == 1000) {
                title = config.statusMessage1000;
            } else if (status == 1001) {
                title = config.statusMessage1001;
            } else if (status == 1002) {
                title = config.statusMessage1002;
            } else if (status == 1004) {
                title = config.statusMessage1004;
            } else if (status == 1003) {
                title = config.statusMessage1003;
            } else if (status == 1005) {
                title = config.statusMessage1005;
            } else if (status == 1012) {
                title = config.statusMessage1012;
            } else if (status == 1013) {
                title = config.statusMessage1013;
            }

            if (status == 1000 || status == 1001 || status == 1002 || status == 1004 || status == 1005) {
                String cancelBtn = config.confirmText;
                try {
                    alertDialog = new ApAlertDialog(appContext, campaignIndex, message, title, -1, cancelBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // For 1004 the confirm button also reloads the list from page
                                // loadState when online, or shows a network error when offline.
                                if (status == 1004) {
                                    if (ApUtils.isNetworkAvailable(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this))) {
                                        ApRewardCustomOfferWallLayout.this.showProgressDialog(getOfferWallData(ApRewardCustomOfferWallLayout.this).loadingText, false);
                                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).load(getStepIndex(ApRewardCustomOfferWallLayout.this), ApRewardCustomOfferWallLayout.this);
                                    } else {
                                        displayDialogMessage(ApRewardCustomOfferWallLayout.this, getOfferWallData(ApRewardCustomOfferWallLayout.this).networkErrorText, getOfferWallData(ApRewardCustomOfferWallLayout.this).confirmText, false);
                                    }
                                }
                                if (getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                    getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                                }
                                // updateTabs only dismisses the alert dialog.
                                updateTabs(ApRewardCustomOfferWallLayout.this);
                            } catch (Exception e) {
                            }
                        }
                    }, isLandscapeMode(appContext, false), false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status == 1003 || status == 1012) {
                try {
                    showOfferDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (status == 1013) {
                try {
                    String cancelBtn = config.installCancelText;
                    String okBtn = config.installConfirmText;
                    alertDialog = new ApAlertDialog(appContext, campaignIndex, message, title, -1, cancelBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateTabs(ApRewardCustomOfferWallLayout.this);
                        }
                    }, okBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // shouldOverrideUrl tries to launch the app named by the link; the
                                // install completion is posted only when that launch started an
                                // activity.
                                if (shouldOverrideUrl(ApRewardCustomOfferWallLayout.this, getOfferWallData(ApRewardCustomOfferWallLayout.this).getLinkUrl())) {
                                    notifyInstallCampaign(ApRewardCustomOfferWallLayout.this, getOfferWallData(ApRewardCustomOfferWallLayout.this).getLinkUrl());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateTabs(ApRewardCustomOfferWallLayout.this);
                        }
                    }, isLandscapeMode(appContext, false));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Requests completion for news campaigns via API. */
    private void requestNewsCompletion() {
        try {
            String authTokenValue = authToken;
            String sessionKey = currentOffer != null ? currentOffer.getCampaignKey() : authTokenValue;
            if (currentOffer != null) {
                ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeNewsCampaign : " + sessionKey, 3);
                if (this.apiClient == null) {
                    this.apiClient = new ApiRequester(appContext);
                }
                JSONObject postData = new JSONObject();
                postData.put("auth", authToken);
                postData.put("network", ApUtils.getNetworkType(appContext));
                postData.put("sign", ApUtils.makeSignature(sessionKey, authTokenValue));

                if (OfferwallManager.isStaging) {
                    apiClient.post(30, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", postData, this);
                } else {
                    apiClient.post(30, "https://api.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", postData, this);
                }
                if (eventListener != null) {
                    eventListener.OnCompletedWebViewCampaign();
                }
            } else {
                ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeNewsCampaign failed", 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeNewsCampaign failed : " + e.getMessage(), 3);
        }
    }

    /** Requests completion for webtoon campaigns via API. */
    private void requestWebtoonCompletion() {
        try {
            String authTokenValue = authToken;
            String sessionKey = currentOffer != null ? currentOffer.getCampaignKey() : authTokenValue;
            if (currentOffer != null) {
                ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebtoonCampaign : " + sessionKey, 3);
                if (this.apiClient == null) {
                    this.apiClient = new ApiRequester(appContext);
                }
                JSONObject postData = new JSONObject();
                postData.put("auth", authToken);
                postData.put("network", ApUtils.getNetworkType(appContext));
                postData.put("sign", ApUtils.makeSignature(sessionKey, authTokenValue));

                if (OfferwallManager.isStaging) {
                    apiClient.post(33, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteWebtoonCampaign", postData, this);
                } else {
                    apiClient.post(33, "https://api.offerwall.example/ap/v1/common/conversion/CompleteWebtoonCampaign", postData, this);
                }
                if (eventListener != null) {
                    eventListener.OnCompletedWebViewCampaign();
                }
            } else {
                ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebtoonCampaign failed", 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebtoonCampaign failed : " + e.getMessage(), 3);
        }
    }

    /** Processes the callback result from the reward API and shows a dialog. */
    private void handleRewardResult(final ApiResult resultContent) {
        dismissLoadingDialog();

        String message = "";
        String title = "";
        // An error result shows the error dialog, except for type 23.
        if (resultContent != null && resultContent.isError()) {
            if (currentCampaignType != 23) {
                message = config.errorText;
                title = config.errorDetailText;
            } else {
                return;
            }
        } else {
            if (resultContent != null && resultContent.getBody().length() > 0) {
                try {
                    ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "callbackRewardAppInstall result = " + resultContent.getBody(), 3);
                    JSONObject jsonResult = new JSONObject(resultContent.getBody());
                    boolean installSuccess = jsonResult.getBoolean("Result");
                    int errorCode = jsonResult.getInt("ResultCode");
                    String errorMessage = jsonResult.getString("ResultMsg");

                    if (installSuccess) {
                        if (currentCampaignType != 23) {
                            showActionDialog(1004);
                            ApPreferences.getInstance().markCampaignCompleted(appContext, currentOffer.getCampaignId());
                            refreshOfferwall(false, false);
                            if (eventTracker != null) {
                                eventTracker.setPaused(false);
                            }
                            return;
                        } else {
                            ApPreferences.getInstance().markCampaignCompleted(appContext, currentOffer.getCampaignId());
                            return;
                        }
                    } else {
                        if (currentCampaignType != 23) {
                            if (errorCode == 2000) {
                                showActionDialog(1005);
                                ApPreferences.getInstance().markCampaignCompleted(appContext, currentOffer.getCampaignId());
                            } else if (errorCode == 2050) {
                                ApPreferences.getInstance().putBoolean(viewContext, "participateFlag", campaignKey, false);
                            } else {
                                showDialogMessage(config.failureText, errorMessage, true);
                                return;
                            }
                            refreshOfferwall(false, false);
                            return;
                        } else {
                            if (errorCode == 2000) {
                                ApPreferences.getInstance().markCampaignCompleted(appContext, currentOffer.getCampaignId());
                            } else if (errorCode == 2050) {
                                ApPreferences.getInstance().putBoolean(viewContext, "participateFlag", campaignKey, false);
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed shows a notice for types other than 23.
                    if (currentCampaignType != 23) {
                        message = config.noticeText;
                        title = config.errorText;
                        showDialogMessage(message, title, true);
                    }
                    e.printStackTrace();
                }
                return;
            }
            // A null result or an empty body shows the network error notice, except for type 23.
            if (currentCampaignType != 23) {
                message = config.noticeText;
                title = config.networkErrorText;
            } else {
                return;
            }
        }

        showDialogMessage(message, title, false);
    }

    /**
     * Stores the dialog in joinDialog.
     */
    public static JoinDialog setTabDelegate(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, JoinDialog offerWallTabClickDelegate) {
        ApRewardCustomOfferWallLayout.joinDialog = offerWallTabClickDelegate;
        return ApRewardCustomOfferWallLayout.joinDialog;
    }

    private String userId;
    private String mediaId;
    private String redirectUrl;
    private String participatedTid;
    private int displayMode;
    private SdkInitializer headerView;
    private OfferItem displayedOffer;
    private OfferwallPageView pageView;
    private LinearLayout bottomLayout2;
    private LinearLayout contentContainer;
    private int requestState = 0;
    private boolean launchAppAfterJoin = false;
    private boolean useHiddenBrowser = false;
    private int dialogStyle = 0;
    private int currentScreenSize = 0;
    private int selectedTab = 0;

    public static void openExternalLink(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, String param) {
        apRewardCustomOfferWallLayout.openWebBrowser(param);
    }

    /**
     * Stores the offer in currentOffer and returns it.
     */
    public static OfferItem setCurrentOffer(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, OfferItem offerItem) {
        apRewardCustomOfferWallLayout.currentOffer = offerItem;
        return offerItem;
    }

    public static String setTargetUrl(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, String url) {
        apRewardCustomOfferWallLayout.targetUrl = url;
        return url;
    }

    /**
     * Returns targetUrl, which the click paths store and then send as the auth value of a check.
     */
    public static String getSecondaryText(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout) {
        return apRewardCustomOfferWallLayout.targetUrl;
    }

    /**
     * Selects top tab position: restyles both tab rows, reads the new tab type, picks the view
     * mode (lastIndex) and sub tab visibility, re-applies the reward bar layout, rebuilds the list
     * through refreshOfferwall, rebinds the special offer banner and tracks the visit. Selecting
     * the tab already selected does nothing.
     */
    private void selectTab(final int position) {
        try {
            if (selectedTab == position) {
                return;
            }

            // Two params objects are shared by all indicators: 2 dp for the selected tab and 1 dp
            // for the others.
            FrameLayout.LayoutParams indicatorAltParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, 2));
            indicatorAltParams.gravity = Gravity.BOTTOM;

            FrameLayout.LayoutParams indicatorBaseParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxFloat(viewContext, 1.0F));
            indicatorBaseParams.gravity = Gravity.BOTTOM;

            // Panel 0 is the sticky row and panel 1 the row in the list header; both index lists
            // filled by buildTabRows, which must hold getTabCount entries.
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
                        if (layoutType == 4 || layoutType == 5) {
                            label.setTextColor(Color.parseColor("#000000"));
                        } else {
                            label.setTextColor(Color.parseColor("#212529"));
                        }
                        indicator.setBackgroundColor(Color.parseColor("#212529"));

                        indicator.setLayoutParams(indicatorAltParams);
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
                        label.setTypeface(null, Typeface.NORMAL);
                        label.setPaintFlags(label.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                    }
                }
            }

            currentTabType = tabInfo.getTabType(position);

            // fullScreenMode uses mode 0 and shows the sub tabs only for type 8; screen size 2
            // uses mode 2 with the same sub tab rule; otherwise types 9, 10, 11 and 0 use mode 2
            // with the sub tabs hidden, and every other type uses mode 0 with them shown.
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

            // Outside fullScreenMode the reward bar gets the same params createContentLayout gave
            // it.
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

            tabHeaderLayout.invalidate();
            stickyTabLayout.invalidate();

            // The adapter must have the new mode before refreshOfferwall rebuilds allOffers, which
            // uses the same lastIndex to keep or drop offers without a feed image.
            if (offerAdapter != null) {
                offerAdapter.setViewMode(lastIndex);
            }
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
            // Rebuilds with dataChanged false, so banners and the choice offer from the last full
            // load are kept.
            refreshOfferwall(false, false);

            // selectedTab changes only after the rebuild; an exception earlier in this method
            // leaves the old index in place.
            selectedTab = position;

            // The banner click copies selectedOffer into the current offer fields, shows progress,
            // tracks the click and sends a check with code 0 using getAuthKey as auth.
            if (selectedOffer != null && bannerView != null) {
                bannerView.bindOffer(bannerView, appContext,
                        selectedOffer, false, dialogAllowed, 0);

                bannerView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) != null
                                    && ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {
                                return;
                            }
                            ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                            ApRewardCustomOfferWallLayout.setCurrentOffer(layout, ApRewardCustomOfferWallLayout.getPendingOffer(layout));
                            ApRewardCustomOfferWallLayout.setCampaignType(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getCampaignType());
                            ApRewardCustomOfferWallLayout.setTargetUrl(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getTargetUrl());
                            ApRewardCustomOfferWallLayout.setParticipateKey(layout, ApRewardCustomOfferWallLayout.getCurrentOffer(layout).getCampaignKey());

                            layout.showProgressDialog(ApRewardCustomOfferWallLayout.getOfferWallData(layout).loadingMessage, false);

                            ApRewardCustomOfferWallLayout.getRewardListener(layout)
                                    .trackEvent("media_offerwall_tab_content_click", ApRewardCustomOfferWallLayout.getCampaignKey(layout));
                            ApRewardCustomOfferWallLayout.setRequestState(layout, 2);

                            JSONObject jobj = new JSONObject();
                            jobj.put("auth", ApRewardCustomOfferWallLayout.getAuthKey(layout));
                            jobj.put("network", NetworkChecker.getNetworkType(ApRewardCustomOfferWallLayout.contextOf(layout)));
                            ApRewardCustomOfferWallLayout.getCampaignLoader(layout)
                                    .requestWithBody(0, ApRewardCustomOfferWallLayout.getUserKey(layout), jobj, layout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The visit is tracked with the tab type as text, for example "8".
            if (eventTracker != null) {
                eventTracker.trackEvent("media_offerwall_tab_visit", "" + currentTabType);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles code 1, the join result. A failure shows the server message, or the join limit
     * message for codes 999 and 1000. On success Auth is kept in authKey and the flow continues by
     * campaign type: launch the app when asked, open the redirect for type 10, fetch campaigns for
     * 16, 26 and 27, open a detail dialog for 51, and otherwise open the landing or redirect URL
     * through the tracker, a hidden web view or the system browser.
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
                // RedirectURL and HideBrowser fall back to empty and false when absent or null.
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
                // ParticipatedTid keeps its previous value when the response has none.
                if (object.has("ParticipatedTid") && !object.isNull("ParticipatedTid")) {
                    participatedTid = "" + object.getLong("ParticipatedTid");
                }
                if (!result) {
                    dismissLoadingDialog();
                    if (resultCode != 999 && resultCode != 1000) {
                        showDialogMessage(config.noticeTitle, resultMessage, true);
                        return;
                    }
                    showDialogMessage(config.noticeTitle, config.joinLimitMessage, true);
                    return;
                }
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackJoinCampaign success, useHiddenBrowser = " + useHiddenBrowser + ", redirectURL = " + redirectUrl, 3);
                authKey = object.getString("Auth");
                // launchAppAfterJoin works once: it is cleared after the launch.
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
                // fetchCampaigns sends code 11, whose result goes to handleVideoAdDetail.
                if (currentCampaignType == 16 || currentCampaignType == 26 || currentCampaignType == 27) {
                    fetchCampaigns(false);
                    return;
                }
                // Type 51 gets the redirect stored on the offer and a detail dialog; on completion
                // that dialog posts the web view completion, saves the campaign as completed,
                // rebuilds the list state and tells the tracker.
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
                            if (ApRewardCustomOfferWallLayout.getRewardListener(layout) != null) {
                                ApRewardCustomOfferWallLayout.getRewardListener(layout).onCampaignCompleted(false);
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
                dismissLoadingDialog();
                // Type 48 offers are marked completed and each tracking URL is requested with code
                // 14; those responses are ignored.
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
                // An offer landing URL takes the place of the server redirect.
                if (currentOffer.hasLandingUrl()) {
                    redirectUrl = currentOffer.getLandingUrl();
                }
                // With PASS_PARTICIPATE_EVENT enabled the URL, key and tid go to the tracker and
                // nothing is opened here.
                if (StyleConfig.getInstance().isEnabled("PASS_PARTICIPATE_EVENT")) {
                    eventTracker.onParticipate(redirectUrl, campaignKey, participatedTid, null);
                    return;
                }
                // HideBrowser loads the URL in the hidden web view instead of the system browser.
                if (useHiddenBrowser) {
                    openWebViewBrowser(redirectUrl);
                    return;
                }
                // No browser for the URL shows the browser error message.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(redirectUrl));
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
     * Handles code 29. On success Auth is stored in authKey; a web view offer is marked read and
     * opened in the browser with auth, its view limits and a signature, any other offer opens a
     * detail dialog whose completion requests the news completion once and marks the offer
     * completed. A false Result or a parse failure shows the error dialog.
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
                // getString throws when NewsParticipatedTid is absent, so such a response ends in
                // the error dialog even when Result is true.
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
                            if (!ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).isCompleted()) {
                                ApRewardCustomOfferWallLayout.invokeRequestNewsCompletion(ApRewardCustomOfferWallLayout.this);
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
            // The web view is created once, added to this layout invisibly and reused for later
            // URLs.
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
                                // Market links are handed to the external browser and false is
                                // returned; every other URL is loaded by the web view itself and
                                // true is returned.
                                return false;
                            }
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

    /**
     * The header text area closes the activity.
     */
    private void onRefreshClick(View v) {
        closeActivity();
    }

    /**
     * Opens the web campaign dialog.
     */
    private void onOptionClick(View v) {
        showWebDialog();
    }

    // Remembers the offer shown in the banner flipper while the flipper is visible.
    private void saveVisitedUrl() {
        try {
            // A null displayedOffer throws and is ignored; a key already in offerIds is not added
            // twice.
            if (offerIds != null && !offerIds.contains(displayedOffer.getCampaignKey()) && CommonUtils.isVisible(bannerFlipper)) {
                offerIds.add(displayedOffer.getCampaignKey());
            }
        } catch (Exception ignored) {
        }
    }

    private String apiUrl;
    private int campaignStatus;
    private List<TextView> headerTabs;
    private String primaryText;
    private boolean active;
    private int viewMode;
    private int bannerWidth;

    /**
     * Handles code 27, the CPM join result. On success the URL depends on the ad type: 16 appends
     * the participation tid as URL-encoded JSON in a custom parameter, 40 posts the CPM completion
     * once with code 28 before opening the landing URL, other types open the landing URL; each
     * impression URL is then requested with code 14.
     */
    private void onJoinCpmCampaignResult(ApiResponse result) {
        dismissLoadingDialog();

        if (result != null && result.hasError()) {
            showDialogMessage(config.errorText, config.networkErrorText, false);
        } else if (result != null && result.getResult().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackJoinCPMCampaign result = " + result.getResult(), 3);
                JSONObject response = new JSONObject(result.getResult());
                boolean isSuccess = response.getBoolean("Result");
                String participateTid = response.getString("CPMParticipatedTid");
                if (isSuccess) {
                    String urlToOpen = "";
                    if (currentOffer.getAdType() == 16) {
                        JSONObject customData = new JSONObject();
                        // For tid 123 the custom data is {"tid":"123"}, appended URL-encoded as
                        // %7B%22tid%22%3A%22123%22%7D; if encoding fails the raw JSON text is
                        // appended.
                        customData.put("tid", participateTid);
                        String encodedData = customData.toString();
                        try {
                            encodedData = URLEncoder.encode(customData.toString(), "utf-8");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        urlToOpen = currentOffer.getLandingUrl() + "&custom=" + encodedData;
                    } else if (currentOffer.getAdType() == 40) {
                        // The completed flag keeps a second click from posting the completion
                        // again.
                        if (!currentOffer.isCompleted()) {
                            this.completeCampaign(response.getString("Auth"));
                            currentOffer.setCompleted(true);
                        } else {
                            LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackJoinCPMCampaign already completed", 3);
                        }
                        urlToOpen = currentOffer.getLandingUrl();
                    } else {
                        urlToOpen = currentOffer.getLandingUrl();
                    }

                    openWebBrowser(urlToOpen);
                    try {
                        Iterator<String> impressionUrlIter = currentOffer.getImpressionUrls().iterator();
                        while (impressionUrlIter.hasNext()) {
                            apiClient.sendRequest(14, impressionUrlIter.next(), "", new OfferWallAdapter.OnNetResponseListener() {
                                @Override
                                public void onNetResponseListener(int what, ApiResponse response) {
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else {
                    showDialogMessage(config.errorText, config.networkErrorText, false);
                }
            } catch (JSONException e) {
                showDialogMessage(config.errorText, config.networkErrorText, false);
                e.printStackTrace();
            }
        } else {
            showDialogMessage(config.noticeTitle, config.emptyResponseText, false);
        }
    }

    /**
     * Handles code 32, the webtoon join result; Auth is stored in authToken. On success a browser
     * offer is recorded as participated and opened with a signed URL, and any other offer opens a
     * detail dialog that requests the webtoon completion once.
     */
    private void onJoinWebtoonCampaignResult(ApiResponse result) {
        dismissLoadingDialog();
        if (result != null && result.hasError()) {
            showDialogMessage(config.errorText, config.networkErrorText, false);
        } else if (result != null && result.getResult().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackJoinWebtoonCampaign result = " + result.getResult(), 3);
                JSONObject response = new JSONObject(result.getResult());
                boolean isSuccess = response.getBoolean("Result");
                authToken = response.getString("Auth");
                if (isSuccess) {
                    if (currentOffer.opensInBrowser()) {
                        SharedPrefsManager.getInstance().saveParticipation(appContext, currentOffer.getCampaignId());
                        String url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", currentOffer.getLandingUrl(), authToken, currentOffer.getMinViewSec(), currentOffer.getScrollThreshold(), NetworkChecker.makeSign(currentOffer.getSignKey(), authToken), NetworkChecker.getNetworkType(appContext));
                        openWebBrowser(url);
                    } else {
                        joinDialog = new OfferListModel(appContext, campaignIndex, currentOffer, config, new ActionCallback() {
                            @Override
                            public void onComplete() {
                                super.onComplete();

                                if (!getCurrentOffer(ApRewardCustomOfferWallLayout.this).isCompleted()) {
                                    invokeRequestWebtoonCompletion(ApRewardCustomOfferWallLayout.this);
                                    SharedPrefsManager.getInstance().saveParticipation(contextOf(ApRewardCustomOfferWallLayout.this), getCurrentOffer(ApRewardCustomOfferWallLayout.this).getCampaignId());
                                    getCurrentOffer(ApRewardCustomOfferWallLayout.this).setCompleted(true);
                                }
                            }
                        });
                        joinDialog.show();
                        joinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null)
                                    getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    showDialogMessage(config.errorText, config.networkErrorText, false);
                }
            } catch (Exception e) {
                showDialogMessage(config.errorText, config.networkErrorText, false);
                e.printStackTrace();
            }
        } else {
            showDialogMessage(config.noticeTitle, config.emptyResponseText, false);
        }
    }

    /**
     * Handles code 19. Success shows 1004, reloads the list and updates the tracker's reward
     * state; code 2000 shows 1005 and code 2050 clears the participateFlag, both followed by a
     * reload; other codes show the server message.
     */
    private void onRewardAppExecuteResult(ApiResponse result) {
        dismissLoadingDialog();
        if (result != null && result.hasError()) {
            showDialogMessage(config.errorText, config.networkErrorText, false);
        } else if (result != null && result.getResult().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackRewardAppExecute result = " + result.getResult(), 3);
                JSONObject response = new JSONObject(result.getResult());
                boolean isSuccess = response.getBoolean("Result");
                int resultCode = response.getInt("ResultCode");
                String resultMessage = response.getString("ResultMsg");
                if (isSuccess) {
                    showActionDialog(1004);
                    refreshOfferwall(false, false);
                    if (eventTracker != null)
                        eventTracker.updateRewardState(false);
                } else {
                    if (resultCode == 2000) {
                        showActionDialog(1005);
                    } else if (resultCode == 2050) {
                        SharedPrefsManager.getInstance().putFlag(viewContext, "participateFlag", campaignKey, false);
                    } else {
                        showDialogMessage(config.rewardTitle, resultMessage, true);
                        return;
                    }

                    refreshOfferwall(false, false);
                }
            } catch (JSONException e) {
                showDialogMessage(config.failTitle, config.errorText, true);
                e.printStackTrace();
            }
        } else {
            showDialogMessage(config.failTitle, config.emptyResponseText, false);
        }
    }

    /**
     * Only dismisses the alert dialog.
     */
    public static void updateTabs(ApRewardCustomOfferWallLayout instance) {
        instance.dismissAlertDialog();
    }

    /**
     * Handles codes 0 and 2, passed as actionType. On success Auth, Status and the current offer's
     * campaign type are stored; actionType 2 goes straight on to the join with code 1, or to the
     * package check with code 4 for types 6, 7 and 23; actionType 0 opens the package check with
     * code 3 for those types and a dialog for the others. A failed check with code 2000 shows the
     * already-participated notice and reloads.
     */
    private void onCheckCampaignResult(int actionType, ApiResponse result) {
        if (result != null && result.hasError()) {
            dismissLoadingDialog();
            showDialogMessage(config.errorText, config.networkErrorText, true);
        } else {
            if (result != null && result.getResult().length() > 0) {
                try {
                    LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackCheckCampaign result = " + result.getResult(), 3);
                    JSONObject response = new JSONObject(result.getResult());
                    int resultCode = response.getInt("ResultCode");
                    boolean isSuccess = response.getBoolean("Result");
                    // completionPending is set before Result is checked, so a failed check updates
                    // it too.
                    completionPending = currentOffer.needsCompletion();

                    if (!isSuccess) {
                        dismissLoadingDialog();

                        if (resultCode == 2000) {
                            showDialogMessage(config.noticeTitle, config.alreadyParticipatedText, true);
                            refreshOfferwall(false, false);
                            return;
                        }

                        showDialogMessage(config.errorText, config.checkFailedText, true);
                        return;
                    }

                    authToken = response.getString("Auth");
                    campaignStatus = response.getInt("Status");
                    currentCampaignType = currentOffer.getCampaignType();

                    if (actionType == 2) {
                        if (currentCampaignType == 6 || currentCampaignType == 7 || currentCampaignType == 23) {
                            apiClient.sendRequest(4, currentOffer.getPackageName(), "", this);
                        } else {
                            eventTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);

                            try {
                                JSONObject params = new JSONObject();
                                params.put("auth", authToken);
                                params.put("network", NetworkChecker.getNetworkType(appContext));
                                params.put("channel_code", channelCode);
                                apiClient.postJson(1, appKey2, params, this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (currentCampaignType == 1 || currentCampaignType == 2) {
                            dismissLoadingDialog();
                            // Types 1 and 2 show the detail dialog for status 0, 50 and 125, and
                            // dialog 1004 for any other status.
                            if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
                                showActionDialog(1004);
                            } else {
                                showOfferDialog();
                            }
                        } else if (currentCampaignType == 6 || currentCampaignType == 7 || currentCampaignType == 23) {
                            apiClient.sendRequest(3, currentOffer.getPackageName(), "", this);
                        } else {
                            showOfferDialog();
                        }
                    }
                } catch (JSONException e) {
                    dismissLoadingDialog();
                    showDialogMessage(config.failTitle, config.errorText, true);
                    e.printStackTrace();
                }
            } else {
                dismissLoadingDialog();
                showDialogMessage(config.failTitle, config.emptyResponseText, true);
            }
        }
    }

    /**
     * Handles codes 3 and 4, the package checks for campaign types 6, 7 and 23. When the result is
     * null or not successful, code 4 joins at once and code 3 shows the detail dialog, or dialog
     * 1003 for types 7 and 23 with status 50 or 125. On success, status 0 shows 1002; type 6 with
     * 50 or 125 joins (code 4) or opens the dialog (code 3); types 7 and 23 with 50 show 1013 for
     * 23 or post the install completion for 7, and 125 sets engaged and joins.
     */
    private void handleActionResult(int actionType, ApiResponse result) {
        try {
            if (result == null || !result.isSucceeded()) {

                if (actionType == 4) {
                    eventTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);

                    try {
                        JSONObject params = new JSONObject();
                        params.put("auth", authToken);
                        params.put("network", NetworkChecker.getNetworkType(appContext));
                        params.put("channel_code", channelCode);

                        apiClient.postJson(1, appKey2, params, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    dismissLoadingDialog();

                    if (currentCampaignType == 6) {
                        if (campaignStatus == 0) {

                            showOfferDialog();
                        } else if (campaignStatus == 50 || campaignStatus == 125) {

                            showOfferDialog();
                        }
                    } else if (currentCampaignType == 7 || currentCampaignType == 23) {
                        if (campaignStatus == 0) {

                            showOfferDialog();
                        } else if (campaignStatus == 50 || campaignStatus == 125) {
                            showActionDialog(1003);
                        }
                    }
                }
            } else {

                if (currentCampaignType == 6) {
                    dismissLoadingDialog();

                    if (campaignStatus == 0) {
                        showActionDialog(1002);
                    } else if (campaignStatus == 50 || campaignStatus == 125) {
                        if (actionType == 4) {
                            eventTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);

                            try {
                                JSONObject params = new JSONObject();
                                params.put("auth", authToken);
                                params.put("network", NetworkChecker.getNetworkType(appContext));
                                params.put("channel_code", channelCode);

                                apiClient.postJson(1, appKey2, params, this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showOfferDialog();
                        }
                    }
                } else if (currentCampaignType == 7 || currentCampaignType == 23) {
                    if (campaignStatus == 0) {
                        dismissLoadingDialog();
                        showActionDialog(1002);
                    } else if (campaignStatus == 50) {
                        if (currentCampaignType == 23) {
                            dismissLoadingDialog();
                            showActionDialog(1013);
                        } else {
                            completeInstallCampaign(currentOffer.getPackageName());
                        }
                    } else if (campaignStatus == 125) {

                        engaged = true;
                        eventTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);

                        try {
                            JSONObject params = new JSONObject();
                            params.put("auth", authToken);
                            params.put("network", NetworkChecker.getNetworkType(appContext));
                            params.put("channel_code", channelCode);
                            apiClient.postJson(1, appKey2, params, this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Posts the install completion with code 5, handled by handleRewardResult: auth, network, a
     * signature over campaignKey and authToken, and the installer package name. If the installer
     * lookup fails or yields null, JSONObject.put with a null value leaves the installer key out.
     */
    private void completeInstallCampaign(String packageName) {
        String auth = this.authToken;
        String campaignKey = this.campaignKey;
        String installer = null;
        try {
            installer = appContext.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
        }

        try {
            LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "completeInstallCampaign installer = " + installer, 3);
            JSONObject params = new JSONObject();
            params.put("auth", authToken);
            params.put("network", NetworkChecker.getNetworkType(appContext));
            params.put("sign", NetworkChecker.makeSign(campaignKey, auth));
            params.put("installer", installer);
            apiClient.postJson(5, appSecret, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the web view completion with code 31 using the given auth and a signature over the
     * offer's campaign key, then calls OnCompletedWebViewCampaign; any exception logs and shows a
     * network notice.
     */
    private void completeWebViewCampaign(String auth) {
        try {
            String campaignKey = currentOffer.getCampaignKey();
            if (currentOffer != null) {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebViewCampaign success", 3);
                if (apiClient == null)
                    apiClient = new OfferWallAdapter(appContext);
                JSONObject params = new JSONObject();
                params.put("auth", auth);
                params.put("network", NetworkChecker.getNetworkType(appContext));
                params.put("sign", NetworkChecker.makeSign(campaignKey, auth));
                if (AdPopcornSdk.isStaging) {
                    apiClient.postJson(31, "https://api-staging.offers.example/ap/v1/common/conversion/CompleteCpc20Campaign", params, this);
                } else {
                    apiClient.postJson(31, "https://api.offers.example/ap/v1/common/conversion/CompleteCpc20Campaign", params, this);
                }
                if (eventListener != null)
                    eventListener.OnCompletedWebViewCampaign();
            } else {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebViewCampaign failed", 3);
            }
        } catch (Exception e) {
            ErrorLogHelper.logError(e, new StringBuilder("completeWebViewCampaign failed : "), appContext, "ApRewardCustomOfferWallLayout", 3);
            showDialogMessage(config.noticeTitle, config.networkErrorText, false);
        }
    }

    /**
     * Forwards to completeInstallCampaign.
     */
    public static void notifyInstallCampaign(ApRewardCustomOfferWallLayout instance, String packageName) {
        instance.completeInstallCampaign(packageName);
    }

    /**
     * Restarts the banner timer.
     */
    public static void refreshContent(ApRewardCustomOfferWallLayout instance) {
        instance.restartAutoScroll();
    }

    /**
     * Advances bannerIndex, wrapping to 0 past the end, flips to the next page, restarts the timer
     * and writes the counter: with 3 banners at index 2 the next call wraps to index 0 and shows
     * 1/3. With one banner or none only the index grows.
     */
    private void showNextBanner() {
        try {
            bannerIndex++;
            if (banners != null && banners.size() > 1) {
                if (bannerIndex >= banners.size()) {
                    bannerIndex = 0;
                }
                currentOffer2 = banners.get(bannerIndex);
                if (currentOffer2 != null) {
                    bannerFlipper.showNext();
                    restartAutoScroll();
                    int count = bannerIndex + 1;
                    CommonUtils.styleTextView(emptyView, count + "/" + banners.size(), 10, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view's tag must be an Integer index, or the cast throws.
     */
    private void onTabClick(View view) {
        int tabIndex = (Integer) view.getTag();
        updateTabSelection(tabIndex);
    }

    /**
     * Selects sub tab position: restyles both chip rows, stores currentTab, then filters the list
     * through filterOffersByTab. Selecting the current sub tab does nothing.
     */
    private void updateTabSelection(int position) {
        try {
            if (currentTab == position)
                return;

            // Two rows of tab labels, descViews and firstRowTabs, are restyled in step. Both
            // lists must hold at least tabItems.size() entries, or the exception is silently
            // swallowed part way through.
            for (int level = 0; level < 2; level++) {
                for (int i = 0; i < tabItems.size(); i++) {
                    final int idx = i;
                    TextView tabLabel;
                    if (level == 0) {
                        tabLabel = descViews.get(idx);
                    } else {
                        tabLabel = firstRowTabs.get(idx);
                    }

                    LinearLayout.LayoutParams tabLabelParam = null;
                    if (layoutType == 4 || layoutType == 5) {
                        tabLabelParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(viewContext, 34));
                    } else {
                        tabLabelParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(viewContext, 28));
                    }

                    tabLabelParam.gravity = Gravity.CENTER_VERTICAL;
                    tabLabelParam.rightMargin = DisplayUtils.dpToPx(viewContext, 8);
                    tabLabel.setLayoutParams(tabLabelParam);
                    tabLabel.setGravity(Gravity.CENTER);

                    if (position == idx) {
                        CommonUtils.styleTextView(tabLabel, tabItems.get(idx).getName(), 14, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);

                        if (layoutType == 4 || layoutType == 5) {
                            tabLabel.setBackgroundResource(R.drawable.ap_reward_subtab_timespread_select_round_bg);
                        } else {
                            tabLabel.setBackgroundResource(R.drawable.ap_reward_subtab_select_round_bg);
                        }

                    } else {
                        CommonUtils.styleTextView(tabLabel, tabItems.get(idx).getName(), 14, Color.parseColor("#808C99"), null, 0, 1, TextUtils.TruncateAt.END, false);

                        if (layoutType == 4 || layoutType == 5) {
                            tabLabel.setBackgroundResource(R.drawable.ap_reward_subtab_timespread_unselect_round_bg);
                        } else {
                            tabLabel.setBackgroundResource(R.drawable.ap_reward_subtab_unselect_round_bg);
                        }
                    }
                    tabLabel.setPadding(DisplayUtils.dpToPx(viewContext, 10), 0, DisplayUtils.dpToPx(viewContext, 10), 0);
                }
            }
            // currentTab is stored before filtering, since filterOffersByTab reads the category of
            // tabItems at currentTab.
            currentTab = position;

            filterOffersByTab();
        } catch (Exception e) {
        }
    }

    /**
     * Starts a check for selectedOffer: it becomes currentOffer, its type, auth and key are
     * copied, channelCode becomes 2 and code 2 is sent, so a successful check joins without the
     * detail dialog.
     */
    private void onCampaignClick(View view) {
        try {
            if (offerDialog != null)
                offerDialog.dismiss();

            currentOffer = selectedOffer;

            currentCampaignType = currentOffer.getCampaignType();
            campaignId = currentOffer.getAuth();
            campaignKey = currentOffer.getCampaignKey();
            showProgressDialog(config.loadingText, false);
            eventTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);

            channelCode = 2;
            JSONObject params = new JSONObject();
            params.put("auth", campaignId);
            params.put("network", NetworkChecker.getNetworkType(appContext));
            apiClient.postJson(2, accessCode, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header info icon closes the activity.
     */
    private void onCloseClick(View view) {
        closeActivity();
    }

    /**
     * Returns whether an activity for the given package could be launched.
     */
    public static boolean shouldOverrideUrl(ApRewardCustomOfferWallLayout instance, String url) {
        return instance.launchApp(url);
    }

    /**
     * Forwards to completeWebViewCampaign with the given auth.
     */
    public static void onWebViewCampaignCompleted(ApRewardCustomOfferWallLayout instance, String auth) {
        instance.completeWebViewCampaign(auth);
    }

    /**
     * true removes bottomLayout from layout (GONE), false shows it.
     */
    private void setBottomLayoutHidden(boolean hidden) {
        bottomLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public static void setBottomLayoutVisibility(ApRewardCustomOfferWallLayout instance, boolean hidden) {
        instance.setBottomLayoutHidden(hidden);
    }

    /**
     * Forwards a tab cell click to selectTab.
     */
    public static void dispatchTabSelection(ApRewardCustomOfferWallLayout instance, int index) {
        instance.selectTab(index);
    }

    /**
     * Stores the sub tab list; filterOffersByTab and buildSubTabs index it.
     */
    public static List setTabItems(ApRewardCustomOfferWallLayout instance, List items) {
        instance.tabItems = items;
        return items;
    }

    public static void showMessage(ApRewardCustomOfferWallLayout instance, String title, String message, boolean flag) {
        instance.showDialogMessage(title, message, flag);
    }

    /**
     * Stores the value in active.
     */
    public static boolean setActive(ApRewardCustomOfferWallLayout instance, boolean active) {
        instance.active = active;
        return active;
    }
    private SdkManager sdkManager;
    private OfferCacheStore bannerManager;
    private GradientDrawable headerBackground;
    private TextView messageView;
    private CampaignView campaignView;
    private OfferItem pendingOffer;
    private boolean requestPending = false;

    /**
     * Starts ACTION_VIEW for url from appContext; any failure, such as a null url or no app for
     * the link, is ignored.
     */
    private void openWebBrowser(String url) {
        try {
            AdLogger.log(appContext, "ApRewardCustomOfferWallLayout", "openWebBrowser = " + url, 3);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            appContext.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts the CPM click completion with code 28 using auth and a signature over the offer's sign
     * key; any exception logs and shows the error dialog.
     */
    private void completeCampaign(String auth) {
        try {
            String signKey = currentOffer.getSignKey();
            if (this.currentOffer == null) {
                AdLogger.log(appContext, "ApRewardCustomOfferWallLayout", "completeCampaign failed", 3);
            } else {
                AdLogger.log(appContext, "ApRewardCustomOfferWallLayout", "completeCampaign success", 3);
                if (apiClient == null) {
                    apiClient = new OfferWallAdapter(appContext);
                }

                JSONObject params = new JSONObject();
                params.put("auth", auth);
                params.put("network", NetworkChecker.getNetworkName(appContext));
                params.put("sign", NetworkChecker.createSign(signKey, auth));

                if (AdPopcornSdk.STAGING) {
                    apiClient.request(28, "https://api-staging.service.example/ap/v1/common/conversion/CompleteCPMClick", params, this);
                } else {
                    apiClient.request(28, "https://api.service.example/ap/v1/common/conversion/CompleteCPMClick", params, this);
                }
            }
        } catch (Exception e) {
            LogHelper.logError(e, new StringBuilder("completeCampaign failed : "), appContext, "ApRewardCustomOfferWallLayout", 3);
            showDialogMessage(config.errorTitle, config.errorMessage, false);
        }
    }

    /**
     * Shows the choice ad dialog for selectedOffer at most once per day per campaign key, tracking
     * an impression of the first banner; otherwise it only restarts the banner timer, tracks the
     * impression, refreshes and binds the special offer banner and sets its click. Both paths then
     * store today for the key and set impressionShown.
     */
    private void showChoiceAd(boolean forceShow) {
        try {
            if (this.bannerManager != null) {
                this.bannerManager.dismiss();
            }

            // The choice ad is shown at most once per day for each campaign
            String ofId = this.selectedOffer.getCampaignKey();
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int storedDay = SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_choice_impression_sp", ofId, -1);

            // forceShow false always takes the path without the dialog.
            if (forceShow && storedDay != today) {
                this.bannerManager = new OfferCacheStore(
                        this.appContext,
                        this.campaignIndex,
                        this.bannerIndex,
                        this.selectedOffer,
                        new ListenerAdapter(this, 15)
                );

                this.bannerManager.show();
                this.bannerManager.setCancelable(true);

                // After the dialog closes, the banner timer restarts, the first banner's
                // impression is tracked and the special offer banner is bound with a click that
                // starts a check with code 0.
                this.bannerManager.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            if (ApRewardCustomOfferWallLayout.getRewardItems(ApRewardCustomOfferWallLayout.this) != null &&
                                    ApRewardCustomOfferWallLayout.getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 0) {

                                ApRewardCustomOfferWallLayout.refreshContent(ApRewardCustomOfferWallLayout.this);

                                if (ApRewardCustomOfferWallLayout.getUserInfo(ApRewardCustomOfferWallLayout.this) != null) {
                                    ImpressionTracker.track(
                                            ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this),
                                            ((OfferItem) ApRewardCustomOfferWallLayout.getRewardItems(ApRewardCustomOfferWallLayout.this)
                                                    .get(0)).getOfferId(),
                                            ApRewardCustomOfferWallLayout.getUserInfo(ApRewardCustomOfferWallLayout.this),
                                            0, 0, null);
                                }

                                if (ApRewardCustomOfferWallLayout.getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                    ApRewardCustomOfferWallLayout.getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).bind(
                                            ApRewardCustomOfferWallLayout.getOfferWallAdapter(ApRewardCustomOfferWallLayout.this),
                                            ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this),
                                            ApRewardCustomOfferWallLayout.getPendingOffer(ApRewardCustomOfferWallLayout.this),
                                            false,
                                            ApRewardCustomOfferWallLayout.isDialogAllowed(ApRewardCustomOfferWallLayout.this),
                                            0);

                                    ApRewardCustomOfferWallLayout.getOfferWallAdapter(ApRewardCustomOfferWallLayout.this)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) == null ||
                                                                !ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {

                                                            ApRewardCustomOfferWallLayout.setCurrentOffer(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getPendingOffer(ApRewardCustomOfferWallLayout.this));

                                                            ApRewardCustomOfferWallLayout.setTargetUrl(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTargetUrl());

                                                            ApRewardCustomOfferWallLayout.setTargetUrl(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getLinkUrl());

                                                            ApRewardCustomOfferWallLayout.setParticipateKey(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getCampaignKey());

                                                            ApRewardCustomOfferWallLayout.this.showProgressDialog(
                                                                    ApRewardCustomOfferWallLayout.getOfferWallData(ApRewardCustomOfferWallLayout.this).progressMessage,
                                                                    false);

                                                            ApRewardCustomOfferWallLayout.getRewardListener(ApRewardCustomOfferWallLayout.this)
                                                                    .trackEvent("media_offerwall_tab_content_click",
                                                                            ApRewardCustomOfferWallLayout.getCampaignKey(ApRewardCustomOfferWallLayout.this));

                                                            // Banner clicks use channelCode 2.
                                                            ApRewardCustomOfferWallLayout.setLoadedState(ApRewardCustomOfferWallLayout.this, 2);

                                                            JSONObject body = new JSONObject();
                                                            body.put("auth", ApRewardCustomOfferWallLayout.getSecondaryText(ApRewardCustomOfferWallLayout.this));
                                                            body.put("network",
                                                                    NetworkChecker.getNetworkName(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this)));

                                                            ApRewardCustomOfferWallLayout.getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(
                                                                    0,
                                                                    ApRewardCustomOfferWallLayout.getUserKey(ApRewardCustomOfferWallLayout.this),
                                                                    body,
                                                                    ApRewardCustomOfferWallLayout.this);
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                }
                            }

                            if (ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                ApRewardCustomOfferWallLayout.getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                            }

                        } catch (Exception ignored) {
                        }
                    }
                });

                if (this.adView != null) {
                    ImpressionTracker.track(this.appContext, this.banners.get(0).getOfferId(), this.adView, 0, 0, null);
                }

            } else {
                AdLogger.log(this.appContext, "ApRewardCustomOfferWallLayout", "Today ChoiceAd already showed", 3);

                try {
                    if (this.banners != null && this.banners.size() > 0) {
                        this.restartAutoScroll();

                        if (this.adView != null) {
                            ImpressionTracker.track(this.appContext, this.banners.get(0).getOfferId(), this.adView, 0, 0, null);
                        }

                        if (this.bannerView != null) {
                            this.bannerView.refresh(this.bannerView, this.selectedOffer);
                        }
                    }

                    if (this.offerAdapter != null) {
                        this.offerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }

                if (this.bannerView != null) {
                    this.bannerView.bind(this.bannerView, this.appContext, this.selectedOffer, false, this.dialogAllowed, 0);
                    this.bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) == null ||
                                        !ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {

                                    ApRewardCustomOfferWallLayout.setCurrentOffer(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getPendingOffer(ApRewardCustomOfferWallLayout.this));

                                    ApRewardCustomOfferWallLayout.setTargetUrl(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getTargetUrl());

                                    ApRewardCustomOfferWallLayout.setTargetUrl(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getLinkUrl());

                                    ApRewardCustomOfferWallLayout.setParticipateKey(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getCurrentOffer(ApRewardCustomOfferWallLayout.this).getCampaignKey());

                                    ApRewardCustomOfferWallLayout.this.showProgressDialog(
                                            ApRewardCustomOfferWallLayout.getOfferWallData(ApRewardCustomOfferWallLayout.this).progressMessage,
                                            false);

                                    ApRewardCustomOfferWallLayout.getRewardListener(ApRewardCustomOfferWallLayout.this)
                                            .trackEvent("media_offerwall_tab_content_click",
                                                    ApRewardCustomOfferWallLayout.getCampaignKey(ApRewardCustomOfferWallLayout.this));

                                    ApRewardCustomOfferWallLayout.setLoadedState(ApRewardCustomOfferWallLayout.this, 2);

                                    JSONObject body = new JSONObject();
                                    body.put("auth", ApRewardCustomOfferWallLayout.getSecondaryText(ApRewardCustomOfferWallLayout.this));
                                    body.put("network",
                                            NetworkChecker.getNetworkName(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this)));

                                    ApRewardCustomOfferWallLayout.getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(
                                            0,
                                            ApRewardCustomOfferWallLayout.getUserKey(ApRewardCustomOfferWallLayout.this),
                                            body,
                                            ApRewardCustomOfferWallLayout.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // impressionShown keeps refreshOfferwall from calling this again until
            // onCustomConfigurationChanged clears it.
            this.impressionShown = true;
            SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_choice_impression_sp", ofId, today);

        } catch (Exception ignored) {
        }
    }

    /**
     * Dialog for an empty list: the message joins two config texts, or uses the secondary message
     * when show2nd is set. The positive button closes and refreshes the offer state; the negative
     * button opens the help page stored in preferences, or the default page when that is empty.
     */
    private void showConfirmDialog(boolean show2nd) {
        try {
            dismissLoadingDialog();
            dismissAlertDialog();

            String title = config.title;
            String message = config.primaryText + config.secondaryText;
            String positive = config.positiveButtonText;
            String negative = config.negativeButtonText;

            if (show2nd) {
                message = config.secondaryMessage + "\n" + config.secondaryText;
            }

            alertDialog = new NoticeDialog.ConfirmDialog(
                    appContext, campaignIndex, title, message, -1,
                    positive,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateTabs(ApRewardCustomOfferWallLayout.this);
                            refreshOfferState(ApRewardCustomOfferWallLayout.this);
                        }
                    },
                    negative,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateTabs(ApRewardCustomOfferWallLayout.this);
                            String url = SharedPrefsManager.getInstance()
                                    .getString(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this),
                                            "adpopcorn_sdk_flag",
                                            "no_ad_landingurl",
                                            "https://help.service.example/FAQ");

                            if (url == null || url.length() <= 0) {
                                url = "https://help.service.example/FAQ";
                            }
                            openExternalLink(ApRewardCustomOfferWallLayout.this, url);
                        }
                    },
                    isLandscapeMode(appContext, false)
            );

            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception ignored) {
        }
    }
    private int partiTypeCode;
    private String checksum;
    private String nativeSign;
    private boolean isLastPage;
    private boolean loadFailed;
    private ArrayList<OfferItem> bannerItems;
    private OfferWallData offerWallData;
    private SharedPrefsManager prefsManager;
    private HashMap<String, String> headerCache = new HashMap<>();
    private int sdkMode = 0;
    private int themeColor = 0;

    /**
     * Processes one campaign list page on the main thread: clears the message, applies the width
     * limit, and stops with a retry dialog when the network helper is unavailable or suspended.
     * Errors show a retry dialog on the first page and an alert later; otherwise the page is
     * parsed, merged and counted, the tabs and list are updated and page 1 shows the featured
     * offer. Any failure shows the error for the page and marks the load failed.
     */
    private void onCampaignListResult(ApiResponse response) {
        if (sdkMode == 1) {
            AdPopcornSdk.getInstance().refresh(appContext);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                boolean failed = false;
                setMessageText(layout, "", false);
                if (useContainerWidth(layout)) {
                    DisplayUtils.setMaxWidth((Activity) contextOf(layout), getContainerLayout(layout).getWidth());
                } else {
                    DisplayUtils.clearMaxWidth();
                }
                if (getNetworkHelper(layout) != null
                        && (getNetworkHelper(layout).isUnavailable() || getNetworkHelper(layout).isSuspended())) {
                    showRetryDialog(layout, getOfferWallData(layout).unavailableMessage, getOfferWallData(layout).confirmText, true);
                    setMessageText(layout, getOfferWallData(layout).unavailableMessage, true);
                    return;
                }
                if (response != null && response.isError()) {
                    if (getCurrentPage(layout) == 1) {
                        showRetryDialog(layout, getOfferWallData(layout).emptyMessage, getOfferWallData(layout).confirmText, true);
                    } else {
                        showAlertDialog(layout, getOfferWallData(layout).loadErrorTitle, getOfferWallData(layout).errorMessage, false);
                    }
                    if (getOfferList(layout) == null
                            || getOfferList(layout) != null && getOfferList(layout).size() == 0) {
                        setMessageText(layout, getOfferWallData(layout).emptyMessage, true);
                    }
                } else {
                    if (response != null && response.getBody() != null && response.getBody().length() > 0) {
                        try {
                            CampaignResponse campaignResponse = CampaignParser.parseCampaignList(contextOf(layout),
                                    response.getBody());
                            int resultCode;
                            if (campaignResponse != null && campaignResponse.isSuccess()) {
                                // getCurrentPage returns channelCode, which updateOfferList treats
                                // as its load state: 1 replaces offerList, any other value
                                // appends.
                                updateOfferList(layout, campaignResponse.getOfferList(), getCurrentPage(layout));
                                resultCode = campaignResponse.getResultCode();
                                setTotalPages(layout, campaignResponse.getTotalPageCount());
                                setNoticeText(layout, campaignResponse.getNotice());
                            } else {
                                resultCode = 0;
                            }
                            DebugLogger.log(contextOf(layout), "AP_OFFER",
                                    "callbackGetCampaignList: resultCode : " + resultCode, 3);
                            // The last page is reached once the current page is at or past the
                            // total, for example 3 of 3.
                            if (getCurrentPage(layout) >= getTotalPages(layout)) {
                                setLastPage(layout, true);
                            }
                            setLoadState(layout, 0);
                            updateCategoryTabs(layout);
                            updateOfferListView(layout);
                            try {
                                if (getCurrentPage(layout) == 1) {
                                    setFeaturedOffer(layout,
                                            CampaignParser.parseFeaturedOffer(contextOf(layout), response.getBody()));
                                    showFeaturedOffer(layout);
                                }
                            } catch (Exception e) {}
                            // Result code 500 is passed to applyLoadResult as the first flag.
                            if (resultCode == 500) {
                                setLoadResult(layout, true, true);
                            } else {
                                setLoadResult(layout, false, true);
                            }
                            increasePage(layout);
                            onPageLoaded(layout);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failed = true;
                        }
                    } else {
                        failed = true;
                    }
                }
                // The load is marked completed after success and failure alike, before the failure
                // handling below.
                setLoadCompleted(layout, true);
                if (failed) {
                    if (getCurrentPage(layout) == 1) {
                        showRetryDialog(layout, getOfferWallData(layout).emptyMessage, getOfferWallData(layout).confirmText, true);
                        if (getOfferList(layout) == null
                                || getOfferList(layout) != null && getOfferList(layout).size() == 0) {
                            setMessageText(layout, getOfferWallData(layout).emptyMessage, true);
                        }
                    } else {
                        // On later pages the load error dialog is posted to the next loop pass.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showLoadErrorDialog(ApRewardCustomOfferWallLayout.this, true);
                            }
                        });
                    }
                    setLoadFailed(layout, true);
                    onPageLoaded(layout);
                }
                // Unless the unavailable branch returned early, the host hears
                // OnLoadedOfferWallPage at the end.
                if (getViewTypeListener(layout) != null) {
                    getViewTypeListener(layout).OnLoadedOfferWallPage();
                }
            }
        });
    }

    /**
     * Stores the value in loadFailed.
     */
    public static boolean setLoadFailed(ApRewardCustomOfferWallLayout layout, boolean loadFailed) {
        layout.loadFailed = loadFailed;
        return loadFailed;
    }

    public static void showRetryDialog(ApRewardCustomOfferWallLayout layout, String message, String buttonText,
            boolean refreshOnClick) {
        layout.showRetryDialog(message, buttonText, refreshOnClick);
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry, and the
     * setFlags call then throws, so false means no activity was started. FLAG_ACTIVITY_NEW_TASK
     * lets startActivity run from any context.
     */
    private boolean launchApp(String packageName) {
        try {
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setMessageText(ApRewardCustomOfferWallLayout layout, String message, boolean visible) {
        layout.setMessageText(message, visible);
    }

    public static void updateOfferList(ApRewardCustomOfferWallLayout layout, List offerItems, int loadState) {
        layout.updateOfferList(offerItems, loadState);
    }

    /**
     * Error dialog with two buttons: the first only closes, the second requests campaigns again
     * with progress (code 11) and closes. showEmptyMessage picks the empty message instead of the
     * error message.
     */
    private void showErrorDialog(boolean showEmptyMessage) {
        try {
            dismissLoadingDialog();
            dismissAlertDialog();

            SessionManager strings = config;
            String title = strings.titleText;
            String confirmText = strings.confirmText;
            String retryText = strings.retryText;
            String message = showEmptyMessage ? strings.emptyMessage : strings.errorMessage;

            Context context = appContext;
            alertDialog = new PopupDialogs.OfferDialog(context, themeColor, title, message, -1, confirmText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDialogConfirmed(ApRewardCustomOfferWallLayout.this);
                        }
                    },
                    retryText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCampaigns(ApRewardCustomOfferWallLayout.this, true);
                            onDialogConfirmed(ApRewardCustomOfferWallLayout.this);
                        }
                    },
                    isLandscapeMode(context, false));

            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestCampaigns(ApRewardCustomOfferWallLayout layout, boolean showProgress) {
        layout.fetchCampaigns(showProgress);
    }

    public static void setLoadResult(ApRewardCustomOfferWallLayout layout, boolean serverError, boolean loaded) {
        layout.applyLoadResult(serverError, loaded);
    }

    /**
     * One-button dialog; the button closes it and, when showRetry is true, also refreshes the
     * offer state.
     */
    private void showRetryDialog(String message, String buttonText, boolean showRetry) {
        try {
            dismissLoadingDialog();
            dismissAlertDialog();

            String title = config.titleText;

            Context context = appContext;
            alertDialog = new PopupDialogs.OfferDialog(context, themeColor, title, message, 1, buttonText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDialogConfirmed(ApRewardCustomOfferWallLayout.this);
                            if (showRetry) {
                                refreshOfferState(ApRewardCustomOfferWallLayout.this);
                            }
                        }
                    },
                    isLandscapeMode(context, false),
                    false);

            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            // Fail silently
        }
    }

    /**
     * Closes the alert and opens the given URL in the browser.
     */
    private void onCampaignClicked(String reservedCampaignURL, View view) {
        dismissAlertDialog();
        openWebBrowser(reservedCampaignURL);
    }

    /**
     * Sends code 11 with authToken and the network type to the target authKey; the result goes to
     * handleVideoAdDetail. A failure only closes the progress holder.
     */
    private void fetchCampaigns(boolean showProgress) {
        try {
            if (showProgress) {
                showProgressDialog(config.loadingMessage, false);
            }

            if (apiClient == null) {
                apiClient = new OfferWallAdapter(appContext);
            }

            JSONObject requestParams = new JSONObject();
            requestParams.put("auth", authToken);
            requestParams.put("network", NetworkChecker.getNetworkType(appContext));

            apiClient.request(11, authKey, requestParams, this);
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Starts the video ad activity with the campaign data as extras; partiTypeCode comes from the
     * field, not from an argument. A failed start is ignored.
     */
    private void openVideoAd(String campaignKey, String joinAuth, double averageRating, String landscapeImageUrl,
            String clickAction, String campaignDescription, String iconImageUrl, String campaignName,
            String numberOfDownloads, String redirectUrl, String videoUrl, int adType, boolean autoRedirect,
            String rewardName, int skipAllowSeconds, String videoImpressionUrl, String moreClickReportUrl,
            String campaignCondition) {
        try {
            Intent intent = new Intent(appContext, ApVideoAdActivity.class).putExtra("cKey", campaignKey)
                    .putExtra("joinAuth", joinAuth)
                    .putExtra("averageRating", averageRating).putExtra("landscapeImageURL", landscapeImageUrl)
                    .putExtra("clickAction", clickAction)
                    .putExtra("campaignDescription", campaignDescription).putExtra("iconImageURL", iconImageUrl)
                    .putExtra("campaignName", campaignName)
                    .putExtra("numberOfDownloads", numberOfDownloads).putExtra("redirectURL", redirectUrl)
                    .putExtra("videoURL", videoUrl)
                    .putExtra("ADType", adType).putExtra("AutoRedirect", autoRedirect)
                    .putExtra("fromVideoAPI", false)
                    .putExtra("rewardName", rewardName).putExtra("skipAllowSeconds", skipAllowSeconds)
                    .putExtra("videoImpressionURL", videoImpressionUrl)
                    .putExtra("moreClickReportURL", moreClickReportUrl).putExtra("PartiTypeCode", partiTypeCode)
                    .putExtra("campaignCondition", campaignCondition);
            appContext.startActivity(intent);
        } catch (Exception e) {
            // Fail silently
        }
    }

    /**
     * Stores the value in isLastPage.
     */
    public static boolean setLastPage(ApRewardCustomOfferWallLayout layout, boolean lastPage) {
        layout.isLastPage = lastPage;
        return lastPage;
    }

    /**
     * One-button dialog that only closes; it cannot be cancelled by back or an outside touch.
     */
    private void showNoOfferDialog(String title, String message, boolean cancel) {
        dismissLoadingDialog();
        dismissAlertDialog();

        String confirmText = config.confirmText;

        try {
            Context context = appContext;
            alertDialog = new PopupDialogs.OfferDialog(context, themeColor, title, message, -1, confirmText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDialogConfirmed(ApRewardCustomOfferWallLayout.this);
                        }
                    },
                    isLandscapeMode(context, false),
                    false);

            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            // Fail silently
        }
    }

    /**
     * Adds a centered message to rootFrame on the first call and later only changes its text;
     * visible false keeps its space (INVISIBLE).
     */
    private void setMessageText(String message, boolean visible) {
        try {
            if (subtitleView == null) {
                subtitleView = new TextView(viewContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;

                subtitleView.setLayoutParams(params);
                subtitleView.setGravity(Gravity.CENTER);
                subtitleView.setText(message);
                subtitleView.setTextColor(Color.parseColor("#000000"));
                subtitleView.setTextSize(15);

                rootFrame.addView(subtitleView);
            } else {
                subtitleView.setText(message);
            }

            subtitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            // Fail silently
        }
    }

    /**
     * loadState 1 replaces offerList with the new page, and any other value appends: a second page
     * of 20 on a list of 20 gives 40. An empty or null page with loadState 1 clears the list.
     */
    private void updateOfferList(List<OfferItem> offerItems, int loadState) {
        try {
            if (offerItems != null) {
                if (offerItems.size() > 0) {
                    if (loadState == 1) {
                        if (offerList != null) {
                            offerList.clear();
                        }
                        offerList = offerItems;
                    } else {
                        offerList.addAll(offerItems);
                    }
                } else if (loadState == 1 && offerList != null) {
                    offerList.clear();
                }
            } else if (offerList != null && loadState == 1) {
                offerList.clear();
            }
        } catch (Exception e) {
            // Fail silently
        }
    }
    private Dialog infoDialog;
    private String extraKey;
    private List<String> filterCampaignKeys;
    private boolean isLoadingImage = false;
    private boolean isRequestPending = false;
    private OfferItem defaultOffer = new OfferItem();

    /**
     * Rebuilds allOffers (the list rows), bannerList and, when dataChanged, banners and the choice
     * offer from offerList. Excluded, duplicate, filtered and blocked campaigns are skipped; the
     * rest are matched against the current tab and placed at the top, after the counted
     * participated offers, or at the end, and their rewards are summed into rewardQuantity. With
     * dataChanged outside fullScreenMode the banner flipper pages are rebuilt.
     */
    private void loadOfferList(boolean dataChanged) {
        try {
            if (allOffers.size() != 0) allOffers.clear();
            if (bannerList.size() != 0) bannerList.clear();
            // headerCache is cleared so the duplicate check of isCampaignAllowed starts empty for
            // each rebuild.
            if (headerCache != null) headerCache.clear();

            if (dataChanged) {
                if (currentOffer != null) currentOffer = null;
                if (selectedOffer != null) selectedOffer = null;
                if (banners != null) banners.clear();
            }

            choiceCount = 0;
            for (int i = 0; i < offerList.size(); i++) {
                OfferItem item = offerList.get(i);
                if (item.isExcluded()) continue;

                boolean belongsToTab;
                // isCampaignAllowed also records the key, so only the first offer with a given key
                // passes.
                if (isCampaignAllowed(item.getCampaignKey())) {
                    if (!SharedPrefsManager.getInstance().isCampaignBlocked(appContext, item.getCampaignKey())) {

                        // Tab type 8 keeps only offers that fall into none of the other tabs
                        if(currentTabType == 8) {
                            belongsToTab = true;
                            for(int j=0; j < tabInfo.getTabCount(); j++) {
                                if(tabInfo.getTabType(j) != 8
                                        && tabInfo.getTabType(j) != 0
                                        && CommonUtils.isTabOffer(tabInfo.getTabType(j), item.getCampaignType())
                                ) {
                                    belongsToTab = false;
                                }
                            }
                        } else {
                            belongsToTab = CommonUtils.isTabOffer(currentTabType, item.getCampaignType());
                        }

                        // Types 43 and 48 that belong to the tab are also collected in bannerList
                        // and stay in the list.
                        if (belongsToTab && (item.getCampaignType() == 43 || item.getCampaignType() == 48)){

                            bannerList.add(item);
                        }else if(belongsToTab && item.getCampaignType() == 46) {
                            // Type 46 and 53 offers the user already took part in are dropped from
                            // the list.
                            if (SharedPrefsManager.getInstance().isParticipatedApp(appContext, item.getParticipationKey())) {
                                belongsToTab = false;
                            }

                        }else if(belongsToTab && item.getCampaignType() == 53){
                            if(SharedPrefsManager.getInstance().isParticipatedCampaign(appContext, item.getParticipationKey())){
                                belongsToTab = false;
                            }
                        }else if(item.getCampaignType() == 7 || item.getCampaignType() == 23) {
                            if(SharedPrefsManager.getInstance().getBoolean(appContext, "participateFlag", item.getCampaignKey(), false)) {
                                item.setParticipated(true);
                                choiceCount++;
                            }
                        }

                        if (belongsToTab) {
                            if (dataChanged) {
                                if (item.isChoiceOffer()) {
                                    selectedOffer = item;
                                    // Top-fixed offers go to index 0, so the last top-fixed offer
                                    // processed ends up first.
                                    if (item.isTopFixed()) {
                                        allOffers.add(0, item);
                                    } else {
                                        allOffers.add(choiceCount, item);
                                    }

                                    // With special offers enabled the choice offer also enters
                                    // banners and becomes currentOffer.
                                    if (ApRewardStyle.useSpecialOffer) {
                                        if (item.isTopFixed()) {
                                            banners.add(0, item);
                                        } else {
                                            banners.add(choiceCount, item);
                                        }
                                        currentOffer = item;
                                    }
                                } else {
                                    // Special offers go to banners; once banners holds more than
                                    // one the offer is appended to the list, while the first one
                                    // becomes currentOffer and goes after the counted offers when
                                    // no choice offer exists.
                                    if (ApRewardStyle.useSpecialOffer && item.isSpecialOffer()) {
                                        banners.add(item);
                                        if (banners == null || banners.size() > 1) {
                                            if (!item.isTopFixed()) {
                                                allOffers.add(item);
                                            } else {
                                                allOffers.add(0, item);
                                            }
                                        } else {
                                            if (selectedOffer == null) {
                                                currentOffer = item;
                                                if (!item.isTopFixed()) {
                                                    allOffers.add(choiceCount, item);
                                                } else {
                                                    allOffers.add(0, item);
                                                }
                                            } else {
                                                if (!item.isTopFixed()) {
                                                    allOffers.add(item);
                                                } else {
                                                    allOffers.add(0, item);
                                                }
                                            }
                                        }
                                    } else if (lastIndex == 2) {
                                        if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                                            if (!item.isTopFixed()) {
                                                allOffers.add(item);
                                            } else {
                                                allOffers.add(0, item);
                                            }
                                        }
                                    } else {
                                        if (!item.isTopFixed()) {
                                            allOffers.add(item);
                                        } else {
                                            allOffers.add(0, item);
                                        }
                                    }
                                }
                            } else {
                                // Without dataChanged banners and the choice offer are left as
                                // they are; choice offers are still placed after the counted
                                // offers.
                                if (lastIndex == 2) {
                                    if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                                        if (item.isChoiceOffer()) {
                                            if (!item.isTopFixed()) {
                                                allOffers.add(choiceCount, item);
                                            } else {
                                                allOffers.add(0, item);
                                            }
                                        } else {
                                            if (!item.isTopFixed()) {
                                                allOffers.add(item);
                                            } else {
                                                allOffers.add(0, item);
                                            }
                                        }
                                    }
                                } else {
                                    if (item.isChoiceOffer()) {
                                        if (!item.isTopFixed()) {
                                            allOffers.add(choiceCount, item);
                                        } else {
                                            allOffers.add(0, item);
                                        }
                                    } else {
                                        if (!item.isTopFixed()) {
                                            allOffers.add(item);
                                        } else {
                                            allOffers.add(0, item);
                                        }
                                    }
                                }
                            }
                        }

                        // Sum up the rewards; offers of tab types 9, 10 and 11 count only with a feed image
                        try {
                            // Rewards are summed for each allowed, unblocked offer, including
                            // offers not listed under the current tab.
                            if (tabInfo != null && tabInfo.getTabCount() > 1) {
                                if (CommonUtils.isTabOffer(9, item.getCampaignType())
                                        || CommonUtils.isTabOffer(10, item.getCampaignType())
                                        || CommonUtils.isTabOffer(11, item.getCampaignType())) {
                                    if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                                        rewardQuantity += item.getReward();
                                    }
                                } else {
                                    rewardQuantity += item.getReward();
                                }
                            } else {
                                rewardQuantity += item.getReward();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Outside fullScreenMode with changed data one flipper page is built per banner.
            if (!fullScreenMode && banners != null && dataChanged) {
                if(bannerFlipper != null) bannerFlipper.removeAllViews();
                for (int i = 0; i < banners.size(); i++) {
                    // The first page becomes adView when a choice offer exists, the screen is not
                    // in fullScreenMode and no impression was shown yet; refreshOfferwall loads
                    // its image later. Every other page loads its banner image at once.
                    if (i == 0 && selectedOffer != null && !isLandscapeMode(appContext, false) && !impressionShown) {

                        adView = new AdImageView(appContext, DisplayUtils.dpToPx(appContext, 10));
                        FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        vp.gravity = Gravity.CENTER_HORIZONTAL;

                        adView.setScaleType(ImageView.ScaleType.FIT_XY);
                        adView.setLayoutParams(vp);

                        bannerFlipper.addView(adView);
                    } else {
                        AdImageView offerView = new AdImageView(appContext, DisplayUtils.dpToPx(appContext, 10));
                        FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        vp.gravity = Gravity.CENTER_HORIZONTAL;

                        offerView.setScaleType(ImageView.ScaleType.FIT_XY);
                        offerView.setLayoutParams(vp);

                        bannerFlipper.addView(offerView);
                        ImageLoader.loadImage(appContext, banners.get(i).getBannerImageUrl(), offerView, 0, 0, null);
                    }
                }

                // The counter starts at 1 of the banner count, for example 1/4, and is hidden when
                // there are no banners.
                if (banners.size() > 0) {
                    CommonUtils.setTextStyle(emptyView, "1/" + banners.size(), 10, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                    emptyView.setVisibility(VISIBLE);
                } else {
                    emptyView.setVisibility(GONE);
                }
            } else if(dataChanged && headerLayout != null) {
                headerLayout.setVisibility(GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the visible list from offerList: resets the reward sum, rebuilds allOffers through
     * loadOfferList, shows the empty message or dialog, decides on the choice ad and banner image,
     * attaches the adapter on page 1, redraws and updates the reward bar. With no offers at all it
     * shows the empty dialog, with the secondary message when loadingFailed is true.
     */
    private void refreshOfferwall(boolean loadingFailed, boolean dataChanged) {
        try {
            rewardQuantity = 0;
            dismissLoadingDialog();

            if (offerList != null && offerList.size() != 0) {
                setMessageText("", false);

                // When the network helper asks for it, the signature check runs before the list is
                // rebuilt.
                if (networkHelper != null && networkHelper.isSignRequired()) {
                    ApLogger.log(appContext, "ApRewardCustomOfferWallLayout", "sign1 : true", 3);
                    SignHelper.checkSign(appContext);
                }

                loadOfferList(dataChanged);

                // An empty type 8 tab shows the empty dialog and returns before the choice ad,
                // adapter and reward bar steps; other tab types show the message and go on.
                if (currentTabType == 8) {
                    if (allOffers == null || allOffers.size() == 0) {
                        showConfirmDialog(false);
                        setMessageText(config.emptyMessage, true);
                        return;
                    }
                } else if (allOffers == null || allOffers.size() == 0) {
                    setMessageText(config.emptyMessage, true);
                }

                // The choice ad shows once until impressionShown is set; later passes only restart
                // the banner timer on changed data and load the first banner image into adView.
                if (selectedOffer != null) {
                    if (!impressionShown && !isLandscapeMode(appContext, false)) {
                        showChoiceAd(true);
                    } else {

                        if (dataChanged) {
                            restartAutoScroll();
                        }

                        if (adView != null) {
                            ImageLoader.loadImage(appContext, banners.get(0).getBannerImageUrl(), adView, 0, 0, null);
                        }

                    }
                } else {
                    impressionShown = true;
                    if (dataChanged) {
                        restartAutoScroll();
                    }

                    if (adView != null) {
                        ImageLoader.loadImage(appContext, banners.get(0).getBannerImageUrl(), adView, 0, 0, null);
                    }
                }

                // footerLayout is shown only while a current offer exists.
                if ((currentOffer != null)) {
                    if (footerLayout != null) footerLayout.setVisibility(VISIBLE);
                } else {
                    if (footerLayout != null) footerLayout.setVisibility(GONE);
                }

                // The adapter is attached only on page 1; later pages reuse it and need only the
                // redraw below.
                if (isLandscapeMode(appContext, false)) {
                    if (loadState == 1) adDisplay.setAdapter(offerAdapter);
                } else {
                    if (loadState == 1) dataLoader.setAdapter(offerAdapter);
                }

                if(offerAdapter != null) offerAdapter.notifyDataSetChanged();

                // updateRewardText runs last so it sees the sum loadOfferList built.
                updateRewardText();

            } else {
                showConfirmDialog(loadingFailed);
                setMessageText(config.emptyMessage, true);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            dismissLoadingDialog();
        }
    }


    /**
     * Returns false for a key already seen in this rebuild (headerCache) or listed in
     * filterCampaignKeys; otherwise records the key and returns true, so for two offers with key k
     * the first passes and the second does not. Empty keys always pass and are not recorded.
     */
    private boolean isCampaignAllowed(String campaignKey) {
        boolean allowed = true;
        if (CommonUtils.isNotEmpty(campaignKey)) {
            if(headerCache != null && headerCache.containsKey(campaignKey)) {
                return false;
            } else {
                if(filterCampaignKeys != null && filterCampaignKeys.contains(campaignKey)) {
                    return false;
                } else {
                    if(headerCache != null) headerCache.put(campaignKey, campaignKey);
                    allowed = true;
                }
            }
        }

        return allowed;
    }

    /**
     * Returns authToken.
     */
    public static String getOfferwallTitle(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.authToken;
    }

    /**
     * Returns appKey2, the join request target.
     */
    public static String getAppKey(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.appKey2;
    }

    /**
     * Returns joinWebtoonCampaignUrl.
     */
    public static String getWebtoonRequestUrl(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.joinWebtoonCampaignUrl;
    }

    /**
     * Returns alertDialog.
     */
    public static Dialog getLoadingDialog(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.alertDialog;
    }

    /**
     * Returns loadingDialog, the offer detail dialog.
     */
    public static Dialog getLoadingDialog2(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.loadingDialog;
    }

    public static void invokeRequestNewsCompletion(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.requestNewsCompletion();
    }

    public static void invokeRequestWebtoonCompletion(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.requestWebtoonCompletion();
    }

    public static FrameLayout getContainerLayout(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.rootFrame;
    }

    /**
     * Returns offerList, all loaded offers before tab filtering.
     */
    public static List getOfferList(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.offerList;
    }

    /**
     * Returns currentPage.
     */
    public static int getCurrentTab(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.currentPage;
    }

    /**
     * Returns campaignIndex.
     */
    public static int getMediaNoIndex(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.campaignIndex;
    }

    /**
     * Returns isFirstLoad.
     */
    public static boolean isReloadRequired(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.isFirstLoad;
    }

    public static void invokeInitUrls(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.initUrls();
    }

    public static void invokeUpdateTestModeLabel(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.updateTestModeLabel();
    }

    public static void invokeBuildSubTabs(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.buildSubTabs();
    }

    public static void invokeDismissLoadingDialog(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.dismissLoadingDialog();
    }

    /**
     * Returns isCampaignReady, which checkRewardAndLoad sets to false.
     */
    public static boolean isOfferwallVisible(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.isCampaignReady;
    }

    public static NetworkHelper getNetworkHelper(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.networkHelper;
    }

    public static boolean isRefreshing(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.isRefreshing;
    }

    public static IViewTypeEventListener getViewTypeListener(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.eventListener;
    }

    /**
     * Returns joinDialog.
     */
    public static OfferListModel getProgressDialog(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.joinDialog;
    }

    /**
     * Returns allOffers, the list the adapter shows.
     */
    public static ArrayList getMainOfferItems(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.allOffers;
    }

    /**
     * Returns appKey.
     */
    public static String getUserId(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.appKey;
    }

    /**
     * Returns authKey2.
     */
    public static String getUserName(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.authKey2;
    }

    /**
     * Returns footerText.
     */
    public static String getUserGender(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.footerText;
    }

    /**
     * Returns stickyTabLayout, the tab copy pinned to rootFrame.
     */
    public static LinearLayout getSpecialContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.stickyTabLayout;
    }

    /**
     * Returns footerLayout.
     */
    public static LinearLayout getTabContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.footerLayout;
    }

    /**
     * Returns layoutType.
     */
    public static int getParticipatedCount(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.layoutType;
    }

    public static void invokeShowBottomBarLink(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.showBottomBarLink();
    }

    /**
     * Returns currentTabType.
     */
    public static int getOfferwallType2(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.currentTabType;
    }

    /**
     * Returns fullScreenMode.
     */
    public static boolean isLandscape(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.fullScreenMode;
    }

    /**
     * Returns headerLayout, the banner header.
     */
    public static OfferWallHeaderLayout getEmptyView(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.headerLayout;
    }

    public static void invokeSaveVisitedUrl(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.saveVisitedUrl();
    }

    /**
     * Returns tabContainer, the footer bar built by createFooterLayout.
     */
    public static LinearLayout getHeaderContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.tabContainer;
    }

    public static void invokeShowNextBanner(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.showNextBanner();
    }

    /**
     * Releases dialogs, timers, caches, the adapter and the web view, and clears shared image and
     * view state; every exception is ignored. headerCache becomes null only when it held entries,
     * and while it is null isCampaignAllowed records no keys.
     */
    public void destroy() {
        try {
            dismissLoadingDialog();
            cancelPendingRunnable();

            // The runnable reference is dropped after the pending posts are removed.
            if (autoScrollRunnable != null) {
                autoScrollRunnable = null;
            }

            if(loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if(infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
                infoDialog = null;
            }

            if(bannerManager != null && bannerManager.isShowing()) {
                bannerManager.dismiss();
                bannerManager = null;
            }

            if (headerCache != null && headerCache.size() > 0) {
                headerCache.clear();
                headerCache = null;
            }

            if(offerAdapter != null) offerAdapter.release();


            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            SdkCleaner.clear();

            ImageLoader.clear(appContext);
            ViewRegistry.release(this);

        } catch (Exception exception) {
        }
    }

    /**
     * Single entry for request results: codes 0 and 2 go to the check handler, 1 to the join
     * handler, 3 and 4 to the package check, 5 to the install completion, 6 to the campaign
     * response, 11 to the video detail, 19 to the app execute result, 27, 29 and 32 to the CPM,
     * news and webtoon joins; any other code is ignored.
     */
    @Override
    public void onNetResponseListener(int apiCode, ApiResponse response) {
        switch (apiCode) {
            case 0:
            case 2:
                onCheckCampaignResult(apiCode, response);
                break;
            case 1:
                onJoinCampaignResult(response);
                break;
            case 3:
            case 4:
                handleActionResult(apiCode, response);
                break;
            case 5:
                handleRewardResult(response);
                break;
            case 6:
                handleCampaignResponse(response);
                break;
            case 11:
                handleVideoAdDetail(response);
                break;
            case 19:
                onRewardAppExecuteResult(response);
                break;
            case 27:
                onJoinCpmCampaignResult(response);
                break;
            case 29:
                onJoinNewsResult(response);
                break;
            case 32:
                onJoinWebtoonCampaignResult(response);
                break;
        }
    }

    /**
     * Forwards the pause to an open join dialog; nothing else is paused here.
     */
    public void pause() {
        try {
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.onPause();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Tells the tracker the offer wall closes, then finishes the host without animation; with no
     * host activity the layout is rebuilt through onCustomConfigurationChanged instead.
     */
    public void exitOfferwall() {
        try {
            if(eventTracker != null) eventTracker.notifyClose((String)null);

            if(hostActivity != null) {
                hostActivity.finish();
                hostActivity.overridePendingTransition(0, 0);
            } else {
                onCustomConfigurationChanged(new Configuration());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must be set before initOfferwallLayout, which reads it in initialize.
     */
    public void setCustomViewMode(boolean useCustomView) {
        this.dialogAllowed = useCustomView;
    }

    public int getCustomMediaNo() {
        return layoutType;
    }

    /**
     * Must be set before initOfferwallLayout; the builders read layoutType to choose sizes,
     * margins and the header content.
     */
    public void setCustomMediaNo(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getOfferwallType() {
        return layoutState;
    }

    /**
     * Reads the start tab's type when tabInfo exists, so setTabOfferwallInfo should come first.
     * Outside fullScreenMode, type 2 or a start tab of type 9, 10, 11 or 0 selects view mode 2,
     * anything else mode 0.
     */
    public void setOfferwallType(int tabType) {
        if (tabInfo != null) {
            currentTabType = tabInfo.getTabType(fadeDuration);
        }

        layoutState = tabType;

        if (fullScreenMode) {
            lastIndex = 0;
        } else {
            if (tabType == 2 || currentTabType == 9 || currentTabType == 10 || currentTabType == 11 || currentTabType == 0) {
                lastIndex = 2;
            } else {
                lastIndex = 0;
            }
        }
    }

    /**
     * The start tab is also stored in selectedTab, so selectTab ignores a click on it until
     * another tab is chosen.
     */
    public void setTabOfferwallInfo(APOfferwallTabInfo info) {
        tabInfo = info;
        fadeDuration = info.getStartTabIndex();
        selectedTab = fadeDuration;
    }

    /**
     * fullScreenMode selects the two-column grid, the shorter header bar and view mode 0.
     */
    public void setApOfferWallOrientation(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void setOfferwallActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * Replaces any open progress holder; nothing is shown when the activity is finishing.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        try {
            dismissLoadingDialog();

            if (!((Activity)appContext).isFinishing()) {
                loadingView = new ScreenUtils.LoadingViewHolder(appContext, campaignIndex);
                loadingView.setCancelable(cancelable);
                loadingView.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setViewTypeLoadListener(IViewTypeEventListener listener) {
        eventListener = listener;
    }

    public void setFilterCampaignKeyList(List<String> filterKeys) {
        this.filterCampaignKeys = filterKeys;
    }

    /**
     * Entry point after the setters: initialize, initUrls and buildLayout run in that order, since
     * buildLayout needs the sizes, lists and strings initialize prepares. Any exception leaves the
     * layout partly built.
     */
    public void initOfferwallLayout(boolean closeRequested, boolean hideCloseButtons) {
        this.isCloseRequested = closeRequested;
        this.hideCloseButtons = hideCloseButtons;

        try {
            initialize();
            initUrls();
            buildLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Multi-window mode always counts as not landscape; with recheck the activity's current
     * orientation decides, otherwise fullScreenMode is returned.
     */
    public boolean isLandscapeMode(Context context, boolean recheck) {
        if (hostActivity != null && hostActivity.isInMultiWindowMode()) {
            return false;
        }

        if (recheck) {
            Configuration config = ((Activity) context).getResources().getConfiguration();
            return config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return fullScreenMode;
        }
    }

    /**
     * Rebuilds for a new configuration: display state and width are read again, paging and the
     * choice impression reset, endpoints chosen again, open dialogs closed, all views removed,
     * then buildLayout and resume(true) run. initialize is not called again, so offerList and the
     * API client are kept.
     */
    public void onCustomConfigurationChanged(Configuration newConfig) {
        try {

            if (!dialogAllowed) {
                DisplayUtils.reset();
            }
            DisplayUtils.init((Activity) appContext);

            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();

            loadState = 1;
            isFirstLoad = false;
            impressionShown = false;
            channelCode = 1;
            initUrls();

            if(loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (bannerManager != null && bannerManager.isShowing()) {
                bannerManager.dismiss();
                bannerManager = null;
            }

            if (infoDialog != null && infoDialog.isShowing()) {
                infoDialog.dismiss();
                infoDialog = null;
            }

            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.dismiss();
                joinDialog = null;
            }

            cancelPendingRunnable();

            // Both removal calls run so no view of the old tree stays before buildLayout adds the
            // new frame.
            removeAllViewsInLayout();
            removeAllViews();
            invalidate();

            buildLayout();
            resume(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
