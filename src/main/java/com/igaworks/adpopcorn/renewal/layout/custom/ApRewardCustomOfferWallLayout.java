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
import com.igaworks.adpopcorn.core.AdPopcornSdk;
import com.igaworks.adpopcorn.core.NetworkHelper;
import com.igaworks.adpopcorn.core.SharedPrefsManager;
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

/**
 * Offer wall screen that reports request results back through OfferWallAdapter.ResultListener.
 * Click handling and participation requests pass this instance to static-style accessors instead
 * of reading the fields directly.
 */
public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.ResultListener {
    private Context viewContext;
    private Context appContext;

    // 뷰 타입별 이벤트 리스너
    public interface IViewTypeEventListener {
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
    private Handler uiHandler;
    private TextView subtitleView;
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
    private boolean dialogAllowed;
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
    private boolean isCloseRequested;
    private AdViewLayout topAdView;
    private boolean hideCloseButtons;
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
    private boolean engaged;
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
    private int currentTabType = 0;
    private boolean isRequesting = false;
    private boolean completionPending = false;
    private OfferItem currentOffer = new OfferItem();
    private HashMap<String, String> requestParams = new HashMap<>();
    private int loadState = 0;
    private int pageIndex = 1;
    private int choiceCount = 0;
    private boolean isLoading = false;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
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
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with id 1 only opens the web dialog. Every other id falls through to the
            // participation path below.
            if (v.getId() == 1) {
                openWebDialog(ApRewardCustomOfferWallLayout.this);
                return;
            }
            try {
                // While a completion is pending, a click refreshes the tabs and sends no new
                // request, so one click cannot both refresh and participate.
                if (isCompletionPending(ApRewardCustomOfferWallLayout.this)) {
                    refreshTabs(ApRewardCustomOfferWallLayout.this);
                } else {

                    // Only tab types 7 and 23 store a participate flag keyed by the campaign key.
                    // The adapter is notified right after, so rows that read this flag redraw
                    // without a reload.
                    if (getCurrentTab(ApRewardCustomOfferWallLayout.this) == 7 || getCurrentTab(ApRewardCustomOfferWallLayout.this) == 23) {
                        SharedPrefsManager.getInstance().put(getAppContext(ApRewardCustomOfferWallLayout.this), "participateFlag", getCampaignKey(ApRewardCustomOfferWallLayout.this), true);
                        if (getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                            getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                        }
                    }
                    // The engagement event is tracked before the request is sent, so it is
                    // recorded even if building the JSON body fails.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_engagement", getCampaignKey(ApRewardCustomOfferWallLayout.this));

                    try {
                        JSONObject data = new JSONObject();
                        data.put("auth", getOfferwallTitle(ApRewardCustomOfferWallLayout.this));
                        data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                        data.put("channel_code", getCurrentPage(ApRewardCustomOfferWallLayout.this));
                        // Request type 1. The result comes back to this instance through
                        // ResultListener, not as a return value.
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(1, getAppKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    } catch (JSONException e) {
                        // A JSON failure only skips the request. The loading dialog below is still
                        // dismissed.
                        e.printStackTrace();
                    }

                    // The offer dialog reference is cleared only when a loading dialog existed.
                    // With no loading dialog, the previous reference stays.
                    if (getLoadingDialog2(ApRewardCustomOfferWallLayout.this) != null) {
                        getLoadingDialog2(ApRewardCustomOfferWallLayout.this).dismiss();
                        setOfferDialog(ApRewardCustomOfferWallLayout.this, null);
                    }

                }
            } catch (Exception e) {
                // Any failure in this handler is logged and swallowed, so a bad click leaves the
                // screen as it was instead of crashing.
                e.printStackTrace();
            }
        }
    };
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Taps are ignored while the loading dialog is showing. This keeps a second tap
                // from starting an overlapping request.
                if (getLoadingDialog2(ApRewardCustomOfferWallLayout.this) != null && getLoadingDialog2(ApRewardCustomOfferWallLayout.this).isShowing()) {
                    return;
                }
                // The same guard applies to the progress dialog, which the branches below show
                // before their requests.
                if (getProgressDialog(ApRewardCustomOfferWallLayout.this) != null && getProgressDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {
                    return;
                }

                // The position must index the same list the adapter displays, or the wrong offer
                // is selected. The offer is stored first, and every branch below reads it back
                // through getEmptyOffer.
                setCurrentOffer(ApRewardCustomOfferWallLayout.this, (OfferItem) getMainOfferItems(ApRewardCustomOfferWallLayout.this).get(position));
                // A disabled offer is still stored as current but sends no request and tracks no
                // click.
                if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).isDisabled()) {
                    return;
                }

                // 오퍼 타입(43/48/46/53)에 따라 참여 요청을 분기
                if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 43) {
                    JSONObject data = new JSONObject();
                    data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                    data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                    data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                    data.put("integration_type_no", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                    data.put("point", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                    // Request type 27 is keyed by the user id. Its click event is tracked after
                    // the request is issued.
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(27, getUserId(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);

                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 48) {
                    // The progress dialog is shown before the request, so the guard at the top
                    // blocks further taps until it is dismissed.
                    showProgressDialog(getOfferWallData2(ApRewardCustomOfferWallLayout.this).config, false);
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                    // The loaded state is set to 1 before the request goes out. A result that
                    // arrives quickly then finds the state already updated.
                    setLoadedState(ApRewardCustomOfferWallLayout.this, 1);
                    JSONObject data = new JSONObject();
                    data.put("auth", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getAuthKey());
                    data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(2, getUserKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                } else if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 46) {
                    if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).isMediaAd()) {

                        if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).isVideoAd()) {
                            // The offer id is saved as visited before the link opens, so it is
                            // recorded even if the link never loads.
                            SharedPrefsManager.getInstance().saveVisitedUrl(contextOf(ApRewardCustomOfferWallLayout.this), getEmptyOffer(ApRewardCustomOfferWallLayout.this).getId());
                            // minViewSec and scrollTH use %d, so both getters must return integral
                            // values, otherwise String.format throws and the catch below drops the
                            // click. For example, 5 and 30 give "minViewSec=5&scrollTH=30".
                            String tmpURL = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getRewardUrl(),
                                    "",
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getMinViewSec(),
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getScrollThreshold(),
                                    "",
                                    NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));

                            // Video media ads leave the screen through an external link and send
                            // no server request here.
                            openExternalLink(ApRewardCustomOfferWallLayout.this, tmpURL);

                        } else {
                            // Non-video media ads get a new OfferListModel built for the current
                            // offer. Its callback only runs the base onComplete.
                            setTabDelegate(ApRewardCustomOfferWallLayout.this, new OfferListModel(
                                    contextOf(ApRewardCustomOfferWallLayout.this),
                                    getMediaNoIndex(ApRewardCustomOfferWallLayout.this),
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this),
                                    getOfferWallData2(ApRewardCustomOfferWallLayout.this),
                                    new CommonCallback() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }
                                    }));
                            // The progress dialog must already exist here. If it does not, the
                            // call throws and the outer catch swallows it after the model has been
                            // set.
                            getProgressDialog(ApRewardCustomOfferWallLayout.this).show();
                        }
                    } else {
                        JSONObject data = new JSONObject();
                        data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                        data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                        data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                        data.put("integration_type_no", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                        data.put("point", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                        data.put("newsId", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getId());
                        // Request type 29 adds the offer id as newsId, keyed by the user gender
                        // value.
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(29, getUserGender(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    }

                    // For type 46 the click is tracked on every sub-path, including the
                    // external-link and model paths.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).getOfferType() == 53) {
                    if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).isMediaAd()) {
                        if (getEmptyOffer(ApRewardCustomOfferWallLayout.this).isVideoAd()) {
                            SharedPrefsManager.getInstance().saveVisitedUrl(contextOf(ApRewardCustomOfferWallLayout.this), getEmptyOffer(ApRewardCustomOfferWallLayout.this).getId());
                            String tmpURL = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getRewardUrl(),
                                    "",
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getMinViewSec(),
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).getScrollThreshold(),
                                    "",
                                    NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                            // Same as type 46: the visited id is saved first, then the external
                            // link opens with the same query layout.
                            openExternalLink(ApRewardCustomOfferWallLayout.this, tmpURL);
                        } else {
                            setTabDelegate(ApRewardCustomOfferWallLayout.this, new OfferListModel(
                                    contextOf(ApRewardCustomOfferWallLayout.this),
                                    getMediaNoIndex(ApRewardCustomOfferWallLayout.this),
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this),
                                    getOfferWallData2(ApRewardCustomOfferWallLayout.this),
                                    new CommonCallback() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }
                                    }));
                            // Same requirement as in type 46: the progress dialog must be
                            // non-null.
                            getProgressDialog(ApRewardCustomOfferWallLayout.this).show();
                        }
                    } else {
                        JSONObject data = new JSONObject();
                        data.put("app_key", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAppKey());
                        data.put("adid", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getAdId());
                        data.put("usn", getRewardListener(ApRewardCustomOfferWallLayout.this).getUserInfo().getUsn());
                        data.put("integration_type_no", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getIntegrationType());
                        data.put("point", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getPoint());
                        data.put("webtoon_id", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getId());
                        // Request type 32 adds the offer id as webtoon_id, keyed by the webtoon
                        // request URL.
                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(32, getWebtoonRequestUrl(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                    }

                    // For type 53 the click is also tracked on every sub-path.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTrackingKey());

                } else {

                    // All other offer types store the type, auth key and participate key before
                    // the request. Later result handling can read them from these fields.
                    setSelectedTab(ApRewardCustomOfferWallLayout.this, getEmptyOffer(ApRewardCustomOfferWallLayout.this).getOfferType());
                    setTargetUrl(ApRewardCustomOfferWallLayout.this, getEmptyOffer(ApRewardCustomOfferWallLayout.this).getAuthKey());
                    setParticipateKey(ApRewardCustomOfferWallLayout.this, getEmptyOffer(ApRewardCustomOfferWallLayout.this).getParticipateKey());
                    showProgressDialog(getOfferWallData2(ApRewardCustomOfferWallLayout.this).config, false);
                    // This branch tracks the click with the campaign key, not the offer's tracking
                    // key.
                    getRewardListener(ApRewardCustomOfferWallLayout.this).trackEvent("media_offerwall_tab_content_click", getCampaignKey(ApRewardCustomOfferWallLayout.this));

                    setLoadedState(ApRewardCustomOfferWallLayout.this, 1);
                    JSONObject data = new JSONObject();
                    data.put("auth", getSecondaryText(ApRewardCustomOfferWallLayout.this));
                    data.put("network", NetworkChecker.getNetworkType(contextOf(ApRewardCustomOfferWallLayout.this)));
                    // Request type 0 sends the stored secondary text as auth, keyed by the user
                    // key.
                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).request(0, getUserKey(ApRewardCustomOfferWallLayout.this), data, ApRewardCustomOfferWallLayout.this);
                }

            } catch (Exception ex) {
                // Exceptions from JSON building, list access or dialogs are logged and swallowed.
                // A failed tap does nothing visible, apart from any dialog or loaded state already
                // set before the failure.
                ex.printStackTrace();
            }
        }
    };
}
