package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.sdk.parser.CampaignParser;
import com.igaworks.adpopcorn.sdk.network.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.data.OfferWallData;
import com.igaworks.adpopcorn.cores.common.DebugLogger;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.CampaignResponse;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.dialog.PopupDialogs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.RequestListener {
    private String authKey;
    private int partiTypeCode;
    private String accessCode;
    private String authToken;
    private String checksum;
    private String nativeSign;
    private Dialog progressDialog;
    private OfferWallAdapter apiClient;
    private boolean isLastPage;
    private int viewMode;
    private boolean loadFailed;
    private int screenWidth;
    private SessionManager config;
    private int columnCount;
    private NetworkHelper networkHelper;
    private int bannerHeight;
    private FrameLayout rootFrame;
    private TextView titleView;
    private GradientDrawable backgroundDrawable;
    private TextView subtitleView;
    private Dialog alertDialog;
    private List<OfferItem> offerList;
    private ArrayList<OfferItem> bannerItems;
    private OfferWallData offerWallData;
    private SharedPrefsManager prefsManager;
    private String targetUrl;
    private boolean isRefreshing = false;
    private boolean engaged = false;
    private OfferItem currentOffer = new OfferItem();
    private HashMap<String, String> headerCache = new HashMap<>();
    private int sdkMode = 0;
    private int themeColor = 0;
    private int selectedTab = 0;
    private Context appContext;
    private Context viewContext;

    /**
     * Handles the campaign-list reply. All view work is posted to the main looper because this
     * callback can arrive off the UI thread; only the refresh call for sdkMode 1 runs on the
     * calling thread.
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
                // A network helper that reports unavailable or suspended takes priority over the
                // response: a retry dialog and the message are shown and the method returns early,
                // so the page counter, load-completed flag and page listener are not touched.
                if (getNetworkHelper(layout) != null
                        && (getNetworkHelper(layout).isUnavailable() || getNetworkHelper(layout).isSuspended())) {
                    showRetryDialog(layout, getConfig(layout).unavailableMessage, getConfig(layout).confirmText, true);
                    setMessageText(layout, getConfig(layout).unavailableMessage, true);
                    return;
                }
                if (response != null && response.isError()) {
                    // An error on the first page offers a retry that refreshes; on later pages the
                    // offers already shown stay and only an alert appears.
                    if (getCurrentPage(layout) == 1) {
                        showRetryDialog(layout, getConfig(layout).emptyMessage, getConfig(layout).confirmText, true);
                    } else {
                        showAlertDialog(layout, getConfig(layout).loadErrorTitle, getConfig(layout).errorMessage, false);
                    }
                    // The centred empty message is shown only when nothing is listed yet, so a
                    // failed later page does not cover offers already loaded.
                    if (getOfferList(layout) == null
                            || getOfferList(layout) != null && getOfferList(layout).size() == 0) {
                        setMessageText(layout, getConfig(layout).emptyMessage, true);
                    }
                } else {
                    if (response != null && response.getBody() != null && response.getBody().length() > 0) {
                        try {
                            CampaignResponse campaignResponse = CampaignParser.parseCampaignList(contextOf(layout),
                                    response.getBody());
                            int resultCode;
                            // An unparsable or unsuccessful campaign body yields result code 0 and
                            // leaves the list, page total and notice unchanged, but the page is
                            // still marked loaded and the counter still advances below.
                            if (campaignResponse != null && campaignResponse.isSuccess()) {
                                // Runs before the last-page check and increasePage, so the page
                                // number passed here is the one just fetched: 1 replaces the list,
                                // higher numbers append.
                                updateOfferList(layout, campaignResponse.getOfferList(), getCurrentPage(layout));
                                resultCode = campaignResponse.getResultCode();
                                setTotalPages(layout, campaignResponse.getTotalPageCount());
                                setNoticeText(layout, campaignResponse.getNotice());
                            } else {
                                resultCode = 0;
                            }
                            DebugLogger.log(contextOf(layout), "AP_OFFER",
                                    "callbackGetCampaignList: resultCode : " + resultCode, 3);
                            // With 3 total pages, the reply for page 3 sets the last-page flag, so
                            // no further page is requested.
                            if (getCurrentPage(layout) >= getTotalPages(layout)) {
                                setLastPage(layout, true);
                            }
                            setLoadState(layout, 0);
                            updateCategoryTabs(layout);
                            updateOfferListView(layout);
                            // The featured offer is parsed only from the first page, and a failure
                            // there is ignored so it cannot mark the whole list load as failed.
                            try {
                                if (getCurrentPage(layout) == 1) {
                                    setFeaturedOffer(layout,
                                            CampaignParser.parseFeaturedOffer(contextOf(layout), response.getBody()));
                                    showFeaturedOffer(layout);
                                }
                            } catch (Exception e) {}
                            // Result code 500 is passed on as the server-error flag of the load
                            // result; every other code counts as a normal load.
                            if (resultCode == 500) {
                                setLoadResult(layout, true, true);
                            } else {
                                setLoadResult(layout, false, true);
                            }
                            // The page counter advances only after a fully processed reply; a
                            // failed reply leaves it alone so a retry asks for the same page.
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
                // Set on every path that reaches here, success or failure, so the next load is not
                // blocked.
                setLoadCompleted(layout, true);
                if (failed) {
                    if (getCurrentPage(layout) == 1) {
                        showRetryDialog(layout, getConfig(layout).emptyMessage, getConfig(layout).confirmText, true);
                        if (getOfferList(layout) == null
                                || getOfferList(layout) != null && getOfferList(layout).size() == 0) {
                            setMessageText(layout, getConfig(layout).emptyMessage, true);
                        }
                    } else {
                        // Posted once more so the load-error dialog opens after the current
                        // main-thread work, including the earlier dialog handling, has finished.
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
                // The listener hears about every finished load here, failed or not, except the
                // early network-unavailable return.
                if (getViewTypeListener(layout) != null) {
                    getViewTypeListener(layout).OnLoadedOfferWallPage();
                }
            }
        });
    }

    public static boolean setLoadFailed(ApRewardCustomOfferWallLayout layout, boolean loadFailed) {
        layout.loadFailed = loadFailed;
        return loadFailed;
    }

    public static void showRetryDialog(ApRewardCustomOfferWallLayout layout, String message, String buttonText,
            boolean refreshOnClick) {
        layout.showRetryDialog(message, buttonText, refreshOnClick);
    }

    /**
     * Returns false when no launch intent exists for the package: the null intent throws inside
     * the try. FLAG_ACTIVITY_NEW_TASK is needed because the application context starts the
     * activity, not an Activity.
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
     * Both buttons close the dialog; the retry button first asks for the campaigns again with the
     * progress dialog shown. The caller chooses the empty message or the error message.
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

            // Neither back nor an outside touch closes it, so the user must choose one of the two
            // buttons.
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
     * The popup has one button that closes it and, when showRetry is true, also refreshes the
     * offer state. Back cannot close it, but the outside-touch setting is left as the dialog class
     * sets it.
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

    private void onCampaignClicked(String reservedCampaignURL, View view) {
        dismissAlertDialog();
        openWebBrowser(reservedCampaignURL);
    }

    /**
     * Any failure while building or sending the request only hides the progress dialog; no error
     * dialog appears and the listener gets no callback.
     */
    private void fetchCampaigns(boolean showProgress) {
        try {
            if (showProgress) {
                showProgressDialog(config.loadingMessage, false);
            }

            // Made on first use and reused for every later page and retry.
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
     * Every value goes into an extra read by ApVideoAdActivity, so the extra keys, including their
     * mixed case, must match what that activity reads. fromVideoAPI is always false from this
     * layout.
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

    public static boolean setLastPage(ApRewardCustomOfferWallLayout layout, boolean lastPage) {
        layout.isLastPage = lastPage;
        return lastPage;
    }

    /**
     * Unlike the other dialogs, the title comes from the caller. The cancel flag is not used; the
     * dialog can never be cancelled by back or an outside touch.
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
     * The centred message view is created lazily the first time this is called and added to
     * rootFrame, then reused. INVISIBLE rather than GONE keeps its place in the layout.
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
     * The third argument is the page number: page 1 replaces the list with the new items, or
     * empties it when nothing came back, and any later page appends. A later page arriving while
     * offerList is still null throws, and the catch drops that page.
     */
    private void updateOfferList(List<OfferItem> offerItems, int loadState) {
        try {
            if (offerItems != null) {
                if (offerItems.size() > 0) {
                    if (loadState == 1) {
                        if (offerList != null) {
                            offerList.clear();
                        }
                        // Takes the caller's list itself rather than a copy, so later appends
                        // change that same list object.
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
}
