package com.igaworks.adpopcorn.renewal.layout.custom;

import util.LogHelper;
import callback.ListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.igaworks.adpopcorn.core.AdPopcornSdk;
import com.igaworks.adpopcorn.core.SdkManager;
import com.igaworks.adpopcorn.core.SharedPrefsManager;
import com.igaworks.adpopcorn.core.net.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.view.AdView;
import com.igaworks.adpopcorn.activity.view.CampaignView;
import com.igaworks.adpopcorn.cores.common.AdLogger;
import com.igaworks.adpopcorn.cores.common.ImpressionTracker;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.list.adapter.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.dialog.NoticeDialog;
import com.igaworks.adpopcorn.renewal.dialog.OfferCacheStore;
import com.igaworks.adpopcorn.renewal.layout.SpecialOfferLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONObject;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.ResultListener {
    private String targetUrl;
    private int selectedTab;
    private String campaignKey;
    private OfferWallAdapter apiClient;
    private int bannerIndex;
    private int choiceIndex;
    private int choiceCount;
    private SessionManager config;
    private LinearLayout tabContainer;
    private int screenWidth;
    private SdkManager sdkManager;
    private OfferCacheStore bannerManager;
    private int screenHeight;
    private FrameLayout rootFrame;
    private LinearLayout contentLayout;
    private TextView titleView;
    private GradientDrawable headerBackground;
    private TextView messageView;
    private OfferDataLoader offerAdapter;
    private CampaignView campaignView;
    private Dialog alertDialog;
    private List<OfferItem> offerList;
    private ArrayList<OfferItem> allOffers;
    private ArrayList<OfferItem> banners;
    private OfferItem pendingOffer;
    private OfferItem selectedOffer;
    private SpecialOfferLayout bannerView;
    private boolean impressionShown;
    private AdView adView;
    private int loadState = 0;
    private boolean requestPending = false;
    private OfferItem currentOffer = new OfferItem();
    private int campaignIndex = 0;
    private boolean dialogAllowed = false;
    private Context appContext;
    private Context viewContext;

    private void openWebBrowser(String url) {
        try {
            AdLogger.log(appContext, "ApRewardCustomOfferWallLayout", "openWebBrowser = " + url, 3);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            appContext.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void onCloseClick(View view) { dismissAlertDialog(); }

    private void completeCampaign(String auth) {
        try {
            String signKey = currentOffer.getSignKey();
            // signKey is read from currentOffer before this null check, so a null currentOffer
            // throws here and lands in the catch, which logs and shows the error dialog; the
            // "failed" log branch is never reached.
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
                // The sign is derived from the offer's sign key and the same auth value sent in
                // the body, so both must come from the same click for the server to match them.
                params.put("sign", NetworkChecker.createSign(signKey, auth));

                // The staging flag picks the host; both branches send request type 28 with
                // identical params, so only the base URL differs.
                if (AdPopcornSdk.STAGING) {
                    apiClient.request(28, "https://api-staging.service.example/ap/v1/common/conversion/CompleteCPMClick", params, this);
                } else {
                    apiClient.request(28, "https://api.service.example/ap/v1/common/conversion/CompleteCPMClick", params, this);
                }
            }
        } catch (Exception e) {
            // Any failure while building or sending the request, including a JSON error, ends here
            // and shows the configured error title and message as a non-dismissing dialog.
            LogHelper.logError(e, new StringBuilder("completeCampaign failed : "), appContext, "ApRewardCustomOfferWallLayout", 3);
            showDialogMessage(config.errorTitle, config.errorMessage, false);
        }
    }

    private void showChoiceAd(boolean forceShow) {
        try {
            if (this.bannerManager != null) {
                this.bannerManager.dismiss();
            }

            // The choice ad is shown at most once per day for each campaign
            String ofId = this.selectedOffer.getCampaignKey();
            // DAY_OF_YEAR carries no year, so an impression stored on a given day also blocks the
            // same day number a year later.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // A missing entry yields -1, which never equals a real day of year (1 to 366), so a
            // campaign never seen before counts as not shown today.
            int storedDay = SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_choice_impression_sp", ofId, -1);

            // The choice dialog opens only when the caller asks for it and it has not been stored
            // for today; otherwise the inline banner path runs instead.
            if (forceShow && storedDay != today) {
                this.bannerManager = new OfferCacheStore(
                        this.appContext,
                        this.campaignIndex,
                        this.bannerIndex,
                        this.selectedOffer,
                        new ListenerAdapter(this, 15)
                );

                this.bannerManager.show();
                // The dialog is shown before it is made cancelable and before the dismiss listener
                // is set, so all later setup applies to an already visible dialog.
                this.bannerManager.setCancelable(true);

                this.bannerManager.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            // The dismiss handler refreshes content and binds the click handler
                            // only when the reward list is non-empty; the offer adapter is
                            // notified either way.
                            if (ApRewardCustomOfferWallLayout.getRewardItems(ApRewardCustomOfferWallLayout.this) != null &&
                                    ApRewardCustomOfferWallLayout.getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 0) {

                                ApRewardCustomOfferWallLayout.refreshContent(ApRewardCustomOfferWallLayout.this);

                                if (ApRewardCustomOfferWallLayout.getUserInfo(ApRewardCustomOfferWallLayout.this) != null) {
                                    // Only the first reward item's offer id is tracked, and only
                                    // when user info is present.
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
                                                        // A click is ignored while the loading dialog is
                                                        // showing, so repeated taps during a request send no
                                                        // duplicate participation requests.
                                                        if (ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this) == null ||
                                                                !ApRewardCustomOfferWallLayout.getLoadingDialog(ApRewardCustomOfferWallLayout.this).isShowing()) {

                                                            ApRewardCustomOfferWallLayout.setCurrentOffer(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getPendingOffer(ApRewardCustomOfferWallLayout.this));

                                                            // The target URL is set twice in a row; the second
                                                            // call with the link URL overwrites the first, so
                                                            // only the link URL stays in effect.
                                                            ApRewardCustomOfferWallLayout.setTargetUrl(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTargetUrl());

                                                            ApRewardCustomOfferWallLayout.setTargetUrl(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getLinkUrl());

                                                            ApRewardCustomOfferWallLayout.setParticipateKey(
                                                                    ApRewardCustomOfferWallLayout.this,
                                                                    ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getCampaignKey());

                                                            ApRewardCustomOfferWallLayout.this.showProgressDialog(
                                                                    ApRewardCustomOfferWallLayout.getOfferWallData(ApRewardCustomOfferWallLayout.this).progressMessage,
                                                                    false);

                                                            ApRewardCustomOfferWallLayout.getRewardListener(ApRewardCustomOfferWallLayout.this)
                                                                    .trackEvent("media_offerwall_tab_content_click",
                                                                            ApRewardCustomOfferWallLayout.getCampaignKey(ApRewardCustomOfferWallLayout.this));

                                                            // The loaded state is set to 2 before the request is
                                                            // sent, so the result callback sees the in-flight
                                                            // state.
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
                                                        // A failure inside the click handler only prints a
                                                        // stack trace; no dialog is shown, and the progress
                                                        // dialog opened above may remain up.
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
                    // banners.get(0) is called with no size check here, unlike the else branch; an
                    // empty or null list throws, and the outer catch then skips the stored-day
                    // update below.
                    ImpressionTracker.track(this.appContext, this.banners.get(0).getOfferId(), this.adView, 0, 0, null);
                }

            } else {
                AdLogger.log(this.appContext, "ApRewardCustomOfferWallLayout", "Today ChoiceAd already showed", 3);

                try {
                    if (this.banners != null && this.banners.size() > 0) {
                        // Auto-scroll is restarted only when at least one banner exists.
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
                    // The inline banner is bound and given a click handler on every call to this
                    // branch, replacing any earlier listener.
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
                                            ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getTargetUrl());

                                    ApRewardCustomOfferWallLayout.setTargetUrl(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getLinkUrl());

                                    ApRewardCustomOfferWallLayout.setParticipateKey(
                                            ApRewardCustomOfferWallLayout.this,
                                            ApRewardCustomOfferWallLayout.getEmptyOffer(ApRewardCustomOfferWallLayout.this).getCampaignKey());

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

            // The shown flag and today's day are stored after either branch, so a call that falls
            // back to the inline banner also marks the choice ad as seen for today.
            this.impressionShown = true;
            // This write is keyed by the selected offer's campaign key; a null campaign key or a
            // thrown exception earlier leaves nothing stored.
            SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_choice_impression_sp", ofId, today);

        } catch (Exception ignored) {
        }
    }

    private void showConfirmDialog(boolean show2nd) {
        try {
            // Any loading and alert dialogs are closed first, so only the new confirm dialog is
            // visible and the alertDialog field is not overwritten while an old one is still
            // showing.
            dismissLoadingDialog();
            dismissAlertDialog();

            String title = config.title;
            // By default the message joins the primary and secondary text with no separator; with
            // show2nd it becomes the secondary message, a line break, then the secondary text.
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

                            // The stored landing URL may also be empty, and the default argument
                            // does not cover that case, so an empty or null value falls back to
                            // the FAQ address.
                            if (url == null || url.length() <= 0) {
                                url = "https://help.service.example/FAQ";
                            }
                            openExternalLink(ApRewardCustomOfferWallLayout.this, url);
                        }
                    },
                    isLandscapeMode(appContext, false)
            );

            // The dialog cannot be cancelled with back or an outside tap, so it closes only
            // through one of its two buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception ignored) {
        }
    }
}
