package com.igaworks.adpopcorn.renewal.layout.custom;

import outlined.ErrorLogHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.ResourceIds;
import com.igaworks.adpopcorn.activity.dialog.OfferListModel;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.LogUtils;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.cores.model.OfferStatus;
import com.igaworks.adpopcorn.renewal.offer.list.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.popup.OfferCacheStore;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.sdk.network.OfferWallAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.OnNetResponseListener {

    private String apiUrl;
    private int campaignStatus;
    private int currentCampaignType;
    private List<TextView> firstRowTabs;
    private List<TextView> headerTabs;
    private String campaignKey;
    private String campaignId;
    private String authToken;
    private String primaryText;
    private String secondaryText;
    private Dialog alertDialog;
    private IViewTypeEventListener eventListener;
    private OfferListModel joinDialog;
    private List<OfferStatus> tabItems;
    private OfferWallAdapter apiClient;
    private boolean active;
    private int viewMode;
    private int screenWidth;
    private SessionManager config;
    private LinearLayout bottomLayout;
    private int bannerHeight;
    private NetworkHelper networkHelper;
    private OfferCacheStore offerDialog;
    private int bannerWidth;
    private FrameLayout rootFrame;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ViewFlipper bannerFlipper;
    private TextView subtitleView;
    private TextView emptyView;
    private OfferDataLoader offerAdapter;
    private boolean completionPending;
    private ArrayList<OfferItem> banners;
    private ArrayList<OfferItem> bannerList;
    private OfferItem currentOffer2;
    private OfferItem selectedOffer;
    private boolean impressionShown;
    private AdPopcornSdk eventTracker;
    private String accessCode;
    private String appKey2;
    private String appSecret;
    private int bannerIndex = 0;
    private boolean engaged = false;
    private OfferItem currentOffer = new OfferItem();
    private int campaignIndex = 0;
    private int channelCode = 1;
    private int layoutType = 0;
    private int currentTab = 0;
    private Context appContext;
    private Context viewContext;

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
                    // Ad type 16 appends the participation tid as URL-encoded JSON in a custom
                    // query parameter. If encoding fails, the raw JSON string is appended as it
                    // is.
                    if (currentOffer.getAdType() == 16) {
                        JSONObject customData = new JSONObject();
                        customData.put("tid", participateTid);
                        String encodedData = customData.toString();
                        try {
                            // For example, the JSON {"tid":"abc"} becomes
                            // %7B%22tid%22%3A%22abc%22%7D.
                            encodedData = URLEncoder.encode(customData.toString(), "utf-8");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        urlToOpen = currentOffer.getLandingUrl() + "&custom=" + encodedData;
                    } else if (currentOffer.getAdType() == 40) {
                        // The completed flag makes completeCampaign run at most once per offer,
                        // even when the join result arrives more than once.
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

                    // The browser opens before the impression URLs are sent. Any failure while
                    // sending them is ignored, so it never blocks the landing page.
                    openWebBrowser(urlToOpen);
                    try {
                        Iterator<String> impressionUrlIter = currentOffer.getImpressionUrls().iterator();
                        while (impressionUrlIter.hasNext()) {
                            // The responses to impression requests are discarded.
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

    private void onJoinWebtoonCampaignResult(ApiResponse result) {
        dismissLoadingDialog();
        if (result != null && result.hasError()) {
            showDialogMessage(config.errorText, config.networkErrorText, false);
        } else if (result != null && result.getResult().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackJoinWebtoonCampaign result = " + result.getResult(), 3);
                JSONObject response = new JSONObject(result.getResult());
                boolean isSuccess = response.getBoolean("Result");
                // Auth is read before Result is checked. A response without Auth throws, and the
                // generic error dialog is shown even when Result is false.
                authToken = response.getString("Auth");
                if (isSuccess) {
                    // Browser offers save the participation at once. Offers shown in the dialog
                    // save it only when the dialog reports completion.
                    if (currentOffer.opensInBrowser()) {
                        SharedPrefsManager.getInstance().saveParticipation(appContext, currentOffer.getCampaignId());
                        String url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", currentOffer.getLandingUrl(), authToken, currentOffer.getMinViewSec(), currentOffer.getScrollThreshold(), NetworkChecker.makeSign(currentOffer.getSignKey(), authToken), NetworkChecker.getNetworkType(appContext));
                        openWebBrowser(url);
                    } else {
                        joinDialog = new OfferListModel(appContext, campaignIndex, currentOffer, config, new ActionCallback() {
                            @Override
                            public void onComplete() {
                                super.onComplete();

                                // The completed check makes the completion callback and the saved
                                // participation happen only once per offer.
                                if (!getEmptyOffer(ApRewardCustomOfferWallLayout.this).isCompleted()) {
                                    onParticipateCompleted(ApRewardCustomOfferWallLayout.this);
                                    SharedPrefsManager.getInstance().saveParticipation(contextOf(ApRewardCustomOfferWallLayout.this), getEmptyOffer(ApRewardCustomOfferWallLayout.this).getCampaignId());
                                    getEmptyOffer(ApRewardCustomOfferWallLayout.this).setCompleted(true);
                                }
                            }
                        });
                        joinDialog.show();
                        // The listener is attached after show(), and on dismiss it refreshes the
                        // offer list so completion state is redrawn.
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

    private void onRewardAppExecuteResult(ApiResponse result) {
        dismissLoadingDialog();
        if (result != null && result.hasError()) {
            showDialogMessage(config.errorText, config.networkErrorText, false);
        } else if (result != null && result.getResult().length() > 0) {
            try {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "callbackRewardAppExecute result = " + result.getResult(), 3);
                JSONObject response = new JSONObject(result.getResult());
                boolean isSuccess = response.getBoolean("Result");
                // ResultCode and ResultMsg are required even on success, and a missing field lands
                // in the JSONException branch.
                int resultCode = response.getInt("ResultCode");
                String resultMessage = response.getString("ResultMsg");
                if (isSuccess) {
                    showActionDialog(1004);
                    refreshOfferwall(false, false);
                    if (eventTracker != null)
                        eventTracker.updateRewardState(false);
                } else {
                    // Code 2000 shows action dialog 1005. Code 2050 clears the participate flag
                    // for campaignKey. Both then refresh the offer wall. Any other code shows the
                    // server message and returns without refreshing.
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

    public static void updateTabs(ApRewardCustomOfferWallLayout instance) {
        instance.dismissAlertDialog();
    }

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
                    // Captured from the current offer before the result is inspected, so it
                    // reflects the offer that started this check even when the check fails.
                    completionPending = currentOffer.needsCompletion();

                    if (!isSuccess) {
                        dismissLoadingDialog();

                        // Code 2000 refreshes the offer wall after its notice. Other failure codes
                        // only show a check-failed message.
                        if (resultCode == 2000) {
                            showDialogMessage(config.noticeTitle, config.alreadyParticipatedText, true);
                            refreshOfferwall(false, false);
                            return;
                        }

                        showDialogMessage(config.errorText, config.checkFailedText, true);
                        return;
                    }

                    // authToken and campaignStatus are stored here and read later by
                    // handleActionResult and completeInstallCampaign. This step must run before
                    // any of the requests below are sent.
                    authToken = response.getString("Auth");
                    campaignStatus = response.getInt("Status");
                    currentCampaignType = currentOffer.getCampaignType();

                    // An actionType of 2 goes straight to participation. Offers of campaign type
                    // 6, 7 or 23 first send request 4 with the package name. Any other type posts
                    // the join request at once with channelCode.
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
                        // For campaign types 1 and 2, a status other than 0, 50 or 125 shows
                        // action dialog 1004 in place of the offer dialog.
                        if (currentCampaignType == 1 || currentCampaignType == 2) {
                            dismissLoadingDialog();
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
     * This handles the results of requests 3 and 4 sent from onCheckCampaignResult. A null or
     * unsucceeded result is treated as its own branch, and for action 4 it still falls through to
     * the join request. Any exception only dismisses the loading dialog, so no message is shown.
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

                    // Type 6 shows the offer dialog for status 0, 50 and 125 alike. Any other
                    // status leaves nothing on screen after the loading dialog is dismissed.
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

                // The loading dialog stays up on the paths that send a follow-up request, and the
                // callback for that request dismisses it.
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
                        // At status 50, type 23 shows action dialog 1013. Type 7 reports the
                        // install through completeInstallCampaign.
                        if (currentCampaignType == 23) {
                            dismissLoadingDialog();
                            showActionDialog(1013);
                        } else {
                            completeInstallCampaign(currentOffer.getPackageName());
                        }
                    } else if (campaignStatus == 125) {

                        // engaged is set before the join request is posted, so it is already true
                        // when the response arrives.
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

    private void completeInstallCampaign(String packageName) {
        String auth = this.authToken;
        String campaignKey = this.campaignKey;
        String installer = null;
        // The installer lookup may throw, for example when the package is not installed. Installer
        // then stays null and is still sent with the request, so completion is reported either
        // way.
        try {
            installer = appContext.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
        }

        try {
            LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "completeInstallCampaign installer = " + installer, 3);
            JSONObject params = new JSONObject();
            params.put("auth", authToken);
            params.put("network", NetworkChecker.getNetworkType(appContext));
            // The sign is built from this.campaignKey and the auth captured on entry, so both must
            // already hold the values of the offer being completed.
            params.put("sign", NetworkChecker.makeSign(campaignKey, auth));
            params.put("installer", installer);
            apiClient.postJson(5, appSecret, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void completeWebViewCampaign(String auth) {
        try {
            String campaignKey = currentOffer.getCampaignKey();
            // currentOffer is dereferenced one line above this check, so a null offer throws and
            // lands in the catch, not in the else branch.
            if (currentOffer != null) {
                LogUtils.log(appContext, "ApRewardCustomOfferWallLayout", "completeWebViewCampaign success", 3);
                // The client is created here if absent, because this path can be reached from
                // outside before any other request has made one.
                if (apiClient == null)
                    apiClient = new OfferWallAdapter(appContext);
                JSONObject params = new JSONObject();
                params.put("auth", auth);
                params.put("network", NetworkChecker.getNetworkType(appContext));
                params.put("sign", NetworkChecker.makeSign(campaignKey, auth));
                // AdPopcornSdk.isStaging chooses between the staging and production completion
                // endpoints.
                if (AdPopcornSdk.isStaging) {
                    apiClient.postJson(31, "https://api-staging.offers.example/ap/v1/common/conversion/CompleteCpc20Campaign", params, this);
                } else {
                    apiClient.postJson(31, "https://api.offers.example/ap/v1/common/conversion/CompleteCpc20Campaign", params, this);
                }
                // The listener is told of completion right after the request is queued, without
                // waiting for the server's reply.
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

    public static void notifyInstallCampaign(ApRewardCustomOfferWallLayout instance, String packageName) {
        instance.completeInstallCampaign(packageName);
    }

    public static void refreshContent(ApRewardCustomOfferWallLayout instance) {
        instance.restartAutoScroll();
    }

    /**
     * The index advances first and wraps to 0 when it reaches the banner count. With 3 banners the
     * counter reads 2/3, 3/3, then 1/3. With one banner or none, nothing changes except the index.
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
                    // The auto-scroll timer is restarted after each manual or automatic flip, so
                    // the next flip waits a full interval.
                    restartAutoScroll();
                    int count = bannerIndex + 1;
                    CommonUtils.styleTextView(emptyView, count + "/" + banners.size(), 10, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTabClick(View view) {
        // The view's tag must be an Integer tab index. Any other tag throws here.
        int tabIndex = (Integer) view.getTag();
        updateTabSelection(tabIndex);
    }

    private void updateTabSelection(int position) {
        try {
            // Selecting the tab that is already current does nothing, so the offer list is not
            // filtered again.
            if (currentTab == position)
                return;

            // Two rows of tab labels, headerTabs and firstRowTabs, are restyled in step. Both
            // lists must hold at least tabItems.size() entries, or the exception is silently
            // swallowed part way through.
            for (int level = 0; level < 2; level++) {
                for (int i = 0; i < tabItems.size(); i++) {
                    final int idx = i;
                    TextView tabLabel;
                    if (level == 0) {
                        tabLabel = headerTabs.get(idx);
                    } else {
                        tabLabel = firstRowTabs.get(idx);
                    }

                    LinearLayout.LayoutParams tabLabelParam = null;
                    // Layout types 4 and 5 use 34dp tabs with the timespread backgrounds. All
                    // other layout types use 28dp tabs.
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
                            tabLabel.setBackgroundResource(ResourceIds.drawable.ap_reward_subtab_timespread_select_round_bg);
                        } else {
                            tabLabel.setBackgroundResource(ResourceIds.drawable.ap_reward_subtab_select_round_bg);
                        }

                    } else {
                        CommonUtils.styleTextView(tabLabel, tabItems.get(idx).getName(), 14, Color.parseColor("#808C99"), null, 0, 1, TextUtils.TruncateAt.END, false);

                        if (layoutType == 4 || layoutType == 5) {
                            tabLabel.setBackgroundResource(ResourceIds.drawable.ap_reward_subtab_timespread_unselect_round_bg);
                        } else {
                            tabLabel.setBackgroundResource(ResourceIds.drawable.ap_reward_subtab_unselect_round_bg);
                        }
                    }
                    tabLabel.setPadding(DisplayUtils.dpToPx(viewContext, 10), 0, DisplayUtils.dpToPx(viewContext, 10), 0);
                }
            }
            // currentTab is updated only after every label is restyled, then the list is filtered
            // for the new tab.
            currentTab = position;

            filterOffersByTab();
        } catch (Exception e) {
        }
    }

    /**
     * The clicked offer is taken from selectedOffer, which must be set before this runs. Its auth
     * and campaign key are copied into the fields used by every later callback.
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

            // channelCode 2 marks joins that start from a click here. It stays set and is sent
            // with each later join request.
            channelCode = 2;
            JSONObject params = new JSONObject();
            params.put("auth", campaignId);
            params.put("network", NetworkChecker.getNetworkType(appContext));
            // Request 2 is the campaign check. Its result comes back through
            // onCheckCampaignResult, which then hides the progress dialog shown above.
            apiClient.postJson(2, accessCode, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        closeActivity();
    }

    public static boolean shouldOverrideUrl(ApRewardCustomOfferWallLayout instance, String url) {
        return instance.launchApp(url);
    }

    public static void onWebViewCampaignCompleted(ApRewardCustomOfferWallLayout instance, String auth) {
        instance.completeWebViewCampaign(auth);
    }

    private void setBottomLayoutHidden(boolean hidden) {
        bottomLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * A hidden value of true removes the bottom layout from the layout with GONE, rather than only
     * making it invisible.
     */
    public static void setBottomLayoutVisibility(ApRewardCustomOfferWallLayout instance, boolean hidden) {
        instance.setBottomLayoutHidden(hidden);
    }

    public interface IViewTypeEventListener {

        void OnCompletedWebViewCampaign();


        void OnLoadedOfferWallPage();
    }

    public static void dispatchTabSelection(ApRewardCustomOfferWallLayout instance, int index) {
        instance.selectTab(index);
    }

    /**
     * This replaces the tab list without redrawing it, and returns the list it was given.
     */
    public static List setTabItems(ApRewardCustomOfferWallLayout instance, List items) {
        instance.tabItems = items;
        return items;
    }

    public static void showMessage(ApRewardCustomOfferWallLayout instance, String title, String message, boolean flag) {
        instance.showDialogMessage(title, message, flag);
    }

    /**
     * This returns the value passed in, not the previous state.
     */
    public static boolean setActive(ApRewardCustomOfferWallLayout instance, boolean active) {
        instance.active = active;
        return active;
    }

}
