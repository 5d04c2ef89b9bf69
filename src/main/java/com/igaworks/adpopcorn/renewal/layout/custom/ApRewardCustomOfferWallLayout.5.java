package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.adpopcorn.R;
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
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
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
import com.igaworks.adpopcorn.renewal.layout.BannerLayout;
import com.igaworks.adpopcorn.style.StyleManager;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom implementation of the reward offer wall layout.
 */
public class ApRewardCustomOfferWallLayout extends FrameLayout implements ApiRequester.ResponseListener {

    /** Listener for lifecycle events of the custom offer wall. */
    public interface IViewTypeEventListener {
        /** Fired when the offer wall page has been loaded. */
        void OnLoadedOfferWallPage();
        /** Fired when an embedded web campaign was completed. */
        void OnCompletedWebViewCampaign();
    }

    private Context appContext;
    private Context viewContext;
    private Activity hostActivity;

    private FrameLayout rootFrame;
    private LinearLayout contentLayout;

    private int layoutType = 0;

    private OfferListAdapter offerAdapter;

    private int screenWidth;

    private GradientDrawable backgroundDrawable;
    private Dialog loadingDialog;
    private Dialog alertDialog;
    private Dialog webDialog;
    private boolean fullScreenMode;
    private boolean isCloseRequested = false;
    private boolean isClosing = false;
    private int currentCampaignType;

    private String authToken;
    private ApAdView adView;
    private String appKey;
    private String appSecret;
    private String authKey2;
    private String appKey2;
    private String headerText;
    private String descriptionText;
    private int layoutState;
    private int stepIndex = 0;
    private String campaignKey;
    private OfferwallManager eventTracker;
    private Campaign offerData;
    private String footerText;
    private String lastQuery = "";
    private List<Campaign> offerList;

    private OfferwallSession session;
    private ApiRequester apiClient;

    private JoinDialog joinDialog;

    private BannerLayout bannerView;

    private Campaign currentOffer = new Campaign();
    private boolean completionPending;

    private LinearLayout tabContainer;
    private HorizontalScrollView bottomTabScroll;
    private HorizontalScrollView categoryScroll;

    private Handler uiHandler;
    private Runnable autoScrollRunnable;

    // UI elements
    private TextView subtitleView;
    private TextView titleView;
    private List<TextView> descViews;
    private List<TextView> firstRowTabs;

    private List<SubTab> tabItems;
    private int currentTab = 0;

    private int bannerIndex;
    private int bannerHeight;
    private ArrayList<Campaign> banners;
    private boolean dialogAllowed = false;
    private TextView emptyView;
    private int campaignIndex = 0;
    private StringResources config;
    private IViewTypeEventListener eventListener;

    /**
     * Opens the web based dialog for the selected campaign.
     */
    private void showWebDialog() {
        try {
            // Full-screen mode depends on campaignIndex holding the platform theme id used when
            // the dialog is created, not on the fullScreenMode field.
            boolean fullScreen = campaignIndex == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            webDialog = new WebCampaignDialog(appContext, campaignIndex, isLandscapeMode(appContext, false), config, fullScreen, this);
            webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing the web dialog and the posted runnable both lead to the same
                    // close handler, so that handler may run for either path.
                    ApRewardCustomOfferWallLayout.onWebCampaignClosed(ApRewardCustomOfferWallLayout.this);
                }
            });
            webDialog.show();
            // The pending runnable is cancelled only after show() returns; if show() throws, the
            // catch skips the cancel and the runnable stays queued.
            cancelPendingRunnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two rows of sub tab chips.
     */
    private void buildSubTabs() {
        try {
            if (categoryScroll != null) categoryScroll.removeAllViews();
            if (bottomTabScroll != null) bottomTabScroll.removeAllViews();


            // Both lists are reused across rebuilds, so views from an earlier build never stay
            // reachable after the scroll views are cleared.
            if (firstRowTabs == null)
                firstRowTabs = new ArrayList<TextView>();
            else
                firstRowTabs.clear();

            if (descViews == null)
                descViews = new ArrayList<TextView>();
            else
                descViews.clear();

            // The selection resets to the first chip, which matches the selected style given to
            // index 0 in both rows below.
            currentTab = 0;

            // Both rows get the same chips in the same order. Row 0 goes into categoryScroll and
            // descViews, row 1 into bottomTabScroll and firstRowTabs, so index i means the same
            // tab in either row.
            for (int row = 0; row < 2; row++) {


                LinearLayout subTabsContainer = new LinearLayout(viewContext);
                subTabsContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // Layout types 4 and 5 use flush padding, taller 34dp chips and separate
                // timespread backgrounds; every other type uses 16dp/8dp side padding and 28dp
                // chips.
                if ((layoutType == 4) || (layoutType == 5))
                    subTabsContainer.setPadding(0, 0, 0, 0);
                else
                    subTabsContainer.setPadding(DisplayUtils.dpToPx(viewContext, 16), 0, DisplayUtils.dpToPx(viewContext, 8), 0);

                subTabsContainer.setGravity(Gravity.CENTER_VERTICAL);
                subTabsContainer.setOrientation(LinearLayout.HORIZONTAL);

                // categoryScroll and bottomTabScroll must already be non-null here; if either is
                // null the exception ends the build, leaving only the rows added so far.
                if (row == 0)
                    categoryScroll.addView(subTabsContainer);
                else
                    bottomTabScroll.addView(subTabsContainer);


                for (int i = 0; i < tabItems.size(); i++) {
                    TextView tab = new TextView(viewContext);
                    LinearLayout.LayoutParams lp;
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
                    // The tag holds the chip's index in tabItems, so the shared click handler can
                    // tell which tab was pressed.
                    tab.setTag(i);
                    subTabsContainer.addView(tab);
                    tab.setPadding(DisplayUtils.dpToPx(viewContext, 10), 0, DisplayUtils.dpToPx(viewContext, 10), 0);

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
        // Any earlier loading dialog is closed first, because the detail dialog is stored in the
        // same field.
        dismissLoadingDialog();
        try {
            loadingDialog = new OfferDetailDialog(appContext, campaignIndex, currentOffer, config, fullScreenMode, offerClickListener, false);
            loadingDialog.show();
            // The listener is attached after show(), and on dismiss it only clears the field,
            // leaving the dialog itself untouched.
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

    public static boolean isCompletionPending(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.completionPending;
    }

    /**
     * Called when the host activity resumes. Checks the window size, open dialogs and
     * the user agreement before loading.
     */
    public void resume(final boolean useCache) {
        try {
            // While a web campaign is open, resume does nothing, so the campaign flow is not
            // interrupted by a reload or by the agreement prompt.
            if (webDialog != null && webDialog.isShowing()) {
                return;
            }
            isClosing = false;
            // isClosing is reused here as a flag for multi-window mode.
            if (hostActivity != null && hostActivity.isInMultiWindowMode()) {
                isClosing = true;
            }
            if (isClosing) {
                // In multi-window mode, a window of 300dp wide or less, or 260dp high or less, is
                // too small for the offer wall, so a message is shown and the activity closes.
                if (DisplayUtils.getDisplayWidth() <= DisplayUtils.dpToPx(appContext, 300) || DisplayUtils.getDisplayHeight() <= DisplayUtils.dpToPx(appContext, 260)) {
                    Toast.makeText(appContext, config.multiWindowSizeMessage, Toast.LENGTH_LONG).show();
                    closeActivity();
                    return;
                }
            }
            // If the join dialog is open, it is refreshed in place and the reload is skipped.
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.refresh();
                return;
            }
            if (eventTracker != null) {
                eventTracker.setPaused(false);
            }

            // Without a stored agreement, nothing loads until the user answers. Declining notifies
            // the host callback and refreshes the tabs; accepting is handled by
            // AgreementAcceptListener with the same useCache value.
            boolean isUserAgreed = ApPreferences.getInstance().getBoolean(appContext, "adpopcorn_parameter", "check_user_agreement", false);

            if (!isUserAgreed) {
                dismissAlertDialog();
                String title = config.agreementTitle;
                String message = config.agreementDeclineText;
                String text = config.agreementAcceptText;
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
                // The agreement dialog cannot be dismissed with back, so one of its two buttons
                // must be chosen.
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                checkRewardAndLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Dialog setOfferDialog(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, Dialog dialog) {
        ApRewardCustomOfferWallLayout.loadingDialog = dialog;
        return ApRewardCustomOfferWallLayout.loadingDialog;
    }

    public static Dialog setAlertDialog(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, Dialog dialog) {
        ApRewardCustomOfferWallLayout.alertDialog = dialog;
        return ApRewardCustomOfferWallLayout.alertDialog;
    }

    public static ArrayList getRewardItems(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.banners;
    }


    /** Dismisses the generic alert dialog if it is currently shown. */
    private void dismissAlertDialog() {
        // The field is cleared only when the dialog was showing; a dialog that exists but is
        // hidden keeps its reference.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public static ApAdView getUserInfo(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.adView;
    }

    public static String setPendingPayload(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, String url) {
        ApRewardCustomOfferWallLayout.lastQuery = url;
        return ApRewardCustomOfferWallLayout.lastQuery;
    }

    /** Creates the main-thread handler and the runnable it posts. */
    private void initHandler() {
        // Both objects are created once and then reused, so repeated calls never replace a
        // runnable that may still be posted.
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

    public static boolean isDialogAllowed(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.dialogAllowed;
    }

    public static Context contextOf(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout) {
        return ApRewardCustomOfferWallLayout.appContext;
    }

    public static String setParticipateKey(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, String participateKey) {
        ApRewardCustomOfferWallLayout.campaignKey = participateKey;
        return ApRewardCustomOfferWallLayout.campaignKey;
    }

    /** Opens the bottom bar link, asking first when it points to the default site. */
    private void showBottomBarLink() {
        try {
            String url = StyleManager.getInstance().getString("BOTTOM_BAR_LINK_URL");
            // Only the exact default URL gets a confirmation dialog first; any other value,
            // including null, goes straight to openWebBrowser.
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
            // Status codes not listed here leave the title empty and show no dialog, since none of
            // the branches below match them.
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

            // These codes show a single confirm button. Only 1004 reloads on confirm, and only
            // with a network; then every one of them refreshes the adapter and the tabs.
            if (status == 1000 || status == 1001 || status == 1002 || status == 1004 || status == 1005) {
                String cancelBtn = config.confirmText;
                try {
                    alertDialog = new ApAlertDialog(appContext, campaignIndex, message, title, -1, cancelBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (status == 1004) {
                                    if (ApUtils.isNetworkAvailable(ApRewardCustomOfferWallLayout.contextOf(ApRewardCustomOfferWallLayout.this))) {
                                        ApRewardCustomOfferWallLayout.this.showProgressDialog(getConfig(ApRewardCustomOfferWallLayout.this).loadingText, false);
                                        getCampaignLoader(ApRewardCustomOfferWallLayout.this).load(getStepIndex(ApRewardCustomOfferWallLayout.this), ApRewardCustomOfferWallLayout.this);
                                    } else {
                                        displayDialogMessage(ApRewardCustomOfferWallLayout.this, getConfig(ApRewardCustomOfferWallLayout.this).networkErrorText, getConfig(ApRewardCustomOfferWallLayout.this).confirmText, false);
                                    }
                                }
                                if (getOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                                    getOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                                }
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
                                // The install dialog's confirm button hands the link on only when
                                // shouldOverrideUrl accepts it; the tabs refresh either way.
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
            // When currentOffer is null this falls back to the auth token, but the request is then
            // skipped in the else branch, so the fallback only feeds the log.
            String sessionKey = currentOffer != null ? currentOffer.getCampaignKey() : authTokenValue;
            if (currentOffer != null) {
                ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "completeNewsCampaign : " + sessionKey, 3);
                if (this.apiClient == null) {
                    this.apiClient = new ApiRequester(appContext);
                }
                JSONObject postData = new JSONObject();
                postData.put("auth", authToken);
                postData.put("network", ApUtils.getNetworkType(appContext));
                // The signature covers the campaign key together with the auth token; both must
                // match what the server expects for the request to count.
                postData.put("sign", ApUtils.makeSignature(sessionKey, authTokenValue));

                if (OfferwallManager.isStaging) {
                    apiClient.post(30, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", postData, this);
                } else {
                    apiClient.post(30, "https://api.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", postData, this);
                }
                // The listener fires as soon as the request is queued, not when the server
                // answers; the answer comes later through the ResponseListener with request id 30.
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
                // As with news campaigns, the listener fires before the response arrives; the
                // answer is tagged with request id 33.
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
        // For campaign type 23 every outcome stays silent: errors, empty bodies and parse failures
        // return without a dialog, and only the completion preferences are updated.
        if (resultContent != null && resultContent.isError()) {
            if (currentCampaignType != 23) {
                message = config.errorText;
                title = config.errorDetailText;
            } else {
                return;
            }
        } else {
            // A null result reaches the network error branch below, because the first condition
            // already failed on null.
            if (resultContent != null && resultContent.getBody().length() > 0) {
                try {
                    ApLog.log(appContext, "ApRewardCustomOfferWallLayout", "callbackRewardAppInstall result = " + resultContent.getBody(), 3);
                    JSONObject jsonResult = new JSONObject(resultContent.getBody());
                    boolean installSuccess = jsonResult.getBoolean("Result");
                    int errorCode = jsonResult.getInt("ResultCode");
                    // Missing "Result", "ResultCode" or "ResultMsg" keys throw JSONException,
                    // which is handled below as an unreadable response rather than as a failure
                    // code.
                    String errorMessage = jsonResult.getString("ResultMsg");

                    if (installSuccess) {
                        if (currentCampaignType != 23) {
                            // The 1004 dialog is shown before the campaign is marked complete and
                            // the list reloads, so its confirm button triggers one more load when
                            // the network is available.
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
                            // Code 2000 is treated like a completed campaign: the 1005 dialog is
                            // shown and the campaign is marked done before the list refreshes.
                            if (errorCode == 2000) {
                                showActionDialog(1005);
                                ApPreferences.getInstance().markCampaignCompleted(appContext, currentOffer.getCampaignId());
                            } else if (errorCode == 2050) {
                                // Code 2050 clears the participate flag for the stored campaign
                                // key, so the offer can be joined again, and the list is refreshed
                                // without any dialog.
                                ApPreferences.getInstance().putBoolean(viewContext, "participateFlag", campaignKey, false);
                            } else {
                                // Any other failure code shows the server's own ResultMsg and
                                // returns before refreshing, so the list keeps its current state.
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
                    if (currentCampaignType != 23) {
                        message = config.noticeText;
                        title = config.errorText;
                        showDialogMessage(message, title, true);
                    }
                    e.printStackTrace();
                }
                return;
            }
            if (currentCampaignType != 23) {
                message = config.noticeText;
                title = config.networkErrorText;
            } else {
                return;
            }
        }

        // Reached only for a non-type-23 error result or a missing or empty body; every parsed
        // body returns earlier.
        showDialogMessage(message, title, false);
    }

    public static JoinDialog setTabDelegate(ApRewardCustomOfferWallLayout ApRewardCustomOfferWallLayout, JoinDialog offerWallTabClickDelegate) {
        ApRewardCustomOfferWallLayout.joinDialog = offerWallTabClickDelegate;
        return ApRewardCustomOfferWallLayout.joinDialog;
    }
}
