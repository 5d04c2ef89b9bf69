package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.igaworks.adpopcorn.base.NetworkHelper;
import com.igaworks.adpopcorn.base.SdkManager;
import com.igaworks.adpopcorn.base.SharedPrefsManager;
import com.igaworks.adpopcorn.base.parser.CampaignParser;
import com.igaworks.adpopcorn.base.network.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.data.OfferWallData;
import com.igaworks.adpopcorn.activity.data.SdkInitializer;
import com.igaworks.adpopcorn.activity.layout.LoadingView;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.CampaignDetail;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.data.loader.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.layout.OfferWallHeaderLayout;
import com.igaworks.adpopcorn.renewal.layout.SpecialOfferLayout;
import com.igaworks.adpopcorn.style.ThemeManager;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offer wall view that loads campaigns through the OfferWallAdapter.ResultListener callbacks and
 * builds its header, tab rows, content and footer in code.
 */
public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.ResultListener {

    private OfferDataLoader offerAdapter;

    private String joinWebtoonCampaignUrl;
    private String checkCampaignUrl;
    private String joinCampaignUrl;
    private String completeInstallCampaignUrl;
    private String videoDetailUrl;
    private String joinCpmCampaignUrl;
    private String joinNewsCampaignUrl;

    private ArrayList<OfferItem> allOffers;
    private ArrayList<OfferItem> bannerList;

    private int bannerIndex = 0;
    private int currentPage = 1;
    private int channelCode = 1;
    private int layoutType = 0;
    private int loadState = 0;
    private int footerHeight;
    private int headerHeight;
    private int screenWidth;

    private OfferItem currentOffer     = new OfferItem();
    private OfferItem currentOffer2;
    private OfferItem selectedOffer;
    private OfferWallData adView;
    private SdkManager eventTracker;
    private SessionManager config;

    private NetworkHelper networkHelper;
    private Handler handler;
    private Runnable runnable;

    private SdkInitializer adDisplay;
    private Activity hostActivity;
    private Context appContext;
    private Context viewContext;

    private LinearLayout rootLayout;
    private FrameLayout rootFrame;
        private LinearLayout contentLayout2;
            private TextView noticeView;
            private TextView amountView;
        private OfferWallHeaderLayout headerLayout;
            private LinearLayout headerContainer;
            private ViewFlipper bannerFlipper;
            private TextView emptyView;
        private LinearLayout contentLayout3;
    private LinearLayout tabContainer;
        private TextView titleView;
        private TextView subtitleView;
    private boolean isCloseRequested = false;
    private SpecialOfferLayout bannerView;
    private ArrayList<String> impressionIds;
    private ArrayList<OfferItem> banners;
    private LinearLayout bottomLayout;
    private GradientDrawable backgroundDrawable;

    private boolean impressionShown;
    private long rewardQuantity = 0;
    private String rewardCurrency = "";
    private String authToken;
    private int currentCampaignType;

    public ApRewardCustomOfferWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        resume(false);
    }

    /**
     * Static accessor so the anonymous listeners and other classes can trigger a refresh on a
     * given instance.
     */
    public static void refreshLayout(ApRewardCustomOfferWallLayout self) {
        self.refreshLayout();
    }

    /**
     * Builds the header with the banner flipper. Any failure yields a zero-height placeholder, so
     * callers can always add the result without a null check.
     */
    private View createOfferWallView() {
        try {
            // Clears the previous header children and drops the reference so a rebuild does not
            // keep the old container.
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
                                // Clicks are ignored while the loading dialog is showing, so a
                                // second request cannot start before the first one returns.
                                if (getLoadingDialog2(self) == null || !getLoadingDialog2(self).isShowing()) {
                                    // Views without an index tag are ignored
                                    int tabIndex = (int) v.getTag();

                                    // Offline clicks only show the dialog built from the
                                    // configured title and message; no request is sent.
                                    if (NetworkChecker.isConnected(contextOf(self))) {
                                        // These steps run in order: the target URL, sub-offer and
                                        // participate key are read from the empty offer and stored
                                        // before the request body is built.
                                        setCurrentOffer(self, getCurrentOffer(self));
                                        setTargetUrl(self, getEmptyOffer(self).getTargetUrl());
                                        setCurrentOffer(self, getEmptyOffer(self).getSubOffer());
                                        setParticipateKey(self, getEmptyOffer(self).getParticipateKey());

                                        showProgressDialog(getOfferWallData(self).progressMessage, false);
                                        // The state is set to 3 before the load call, so the
                                        // result callback sees the new state.
                                        setLoadedState(self, 3);

                                        JSONObject requestBody = new JSONObject();
                                        requestBody.put("auth", getSecondaryText(self));
                                        requestBody.put("network", NetworkChecker.getNetworkType(contextOf(self)));
                                        // This instance is passed as the result listener, so the
                                        // response comes back to this class.
                                        getCampaignLoader(self).load(0, getUserKey(self), requestBody, self);

                                        // The click event is tracked only when the tracking list
                                        // exists and does not yet hold this offer's key. This
                                        // keeps repeated clicks from sending duplicate events.
                                        if (getTrackedTabs(self) != null &&
                                                !getTrackedTabs(self).contains(getCurrentOffer(self).getParticipateKey())) {
                                            getRewardListener(self).trackEvent("media_offerwall_tab_content_click", getCampaignKey(self));
                                            getTrackedTabs(self).add(getCampaignKey(self));
                                        }
                                    } else {
                                        showOfferDialog(self, getOfferWallData(self).dialogTitle, getOfferWallData(self).dialogMessage, false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
            );

            // Child views are looked up by the fixed ids 0, 1 and 2. A missing view or wrong type
            // throws here and falls through to the placeholder.
            headerContainer = (LinearLayout) headerLayout.findViewById(0);
            bannerFlipper = (ViewFlipper) headerLayout.findViewById(1);
            emptyView = (TextView) headerLayout.findViewById(2);

            // Slides in from one full width to the right (1.0 of its own width) to its resting
            // place over 1000 ms. Fill-after keeps the incoming banner at its final position.
            TranslateAnimation slideIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            slideIn.setFillAfter(true);
            slideIn.setDuration(1000L);

            // Slides out one full width to the left over the same 1000 ms, so both moves stay in
            // step. It does not fill after, so the outgoing view keeps no leftover offset.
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
     * Stacks the header, tabs and content in an order that depends on the layout type. Types other
     * than 0, 4 and 5 produce an empty container.
     */
    private LinearLayout createContentLayout2() {
        contentLayout3 = new LinearLayout(viewContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Gravity 17 is CENTER.
        layoutParams.gravity = 17;
        contentLayout3.setOrientation(1);
        contentLayout3.setGravity(17);
        contentLayout3.setLayoutParams(layoutParams);
        contentLayout3.setBackgroundColor(Color.parseColor("#ffffff"));

        if (layoutType == 0) {
            contentLayout3.addView(createOfferWallView());
            contentLayout3.addView(buildTabRows());
            contentLayout3.addView(createContentLayout());
        } else if (layoutType == 4 || layoutType == 5) {
            contentLayout3.addView(createContentLayout());
            contentLayout3.addView(buildTabRows());
        }

        return contentLayout3;
    }

    /**
     * Footer pinned to the bottom (gravity 80) with a height of footerHeight converted from dp.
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
        // Gravity 19 is LEFT | CENTER_VERTICAL.
        copyrightText.setGravity(19);
        int grayColor = Color.parseColor("#9CA6AF");
        CommonUtils.setStyledText(copyrightText, "Offerwall All Rights Reserved", 12, grayColor, null, 0, 1, TextUtils.TruncateAt.END, false);
        copyrightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyrightClick(ApRewardCustomOfferWallLayout.this);
            }
        });

        TextView privacyText = new TextView(viewContext);
        LinearLayout.LayoutParams privacyLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        privacyLayoutParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
        privacyText.setLayoutParams(privacyLayoutParams);
        privacyText.setGravity(17);
        // The privacy label comes from the session config, so it must be set before this footer is
        // built.
        CommonUtils.setStyledText(privacyText, config.privacyLabel, 12, Color.parseColor("#9CA6AF"), null, 0, 1, TextUtils.TruncateAt.END, false);
        privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openExternalLink(ApRewardCustomOfferWallLayout.this, "https://www.offerwall.example/policy/privacy");
            }
        });

        tabContainer.addView(copyrightText);
        tabContainer.addView(privacyText);
        return tabContainer;
    }

    public static OfferItem getCurrentOffer(ApRewardCustomOfferWallLayout self) {
        return self.currentOffer2;
    }

    public static ArrayList getTrackedTabs(ApRewardCustomOfferWallLayout self) {
        return self.impressionIds;
    }

    public static SessionManager getOfferWallData(ApRewardCustomOfferWallLayout self) {
        return self.config;
    }

    public static int getStepIndex(ApRewardCustomOfferWallLayout self) {
        return self.loadState;
    }

    /**
     * Post-increment: returns the state before it is raised by one. For example, with the state at
     * 1 it returns 1 and leaves 2.
     */
    public static int nextStepIndex(ApRewardCustomOfferWallLayout self) {
        return self.loadState++;
    }

    /**
     * The label is created and added to the root frame only once. Later calls just toggle its
     * visibility.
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

            // INVISIBLE rather than GONE keeps the label's space in the centered frame when not in
            // staging.
            if (SdkManager.isStaging) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only in load state 1 and with a positive reward. Zero or negative amounts leave the
     * reward area untouched.
     */
    private void updateRewardText() {
        if (loadState != 1) return;
        long reward = rewardQuantity;
        if (reward <= 0) return;

        try {
            String formattedReward = "";
            try {
                // Groups thousands, for example 1234567 becomes "1,234,567".
                formattedReward = new DecimalFormat("###,###").format(reward);
            } catch (Exception e) {
            } finally {
                // The reward is shown and stored even when formatting fails
                switch (layoutType) {
                    // Types 4 and 5 split the label and the amount into two views. The default
                    // type puts the amount into one formatted string.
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
                        // The reward format is expected to hold one string placeholder for the
                        // grouped amount.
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

                // The reward area is shown only after its text is set. The quantity and currency
                // are then stored under the splash reward keys for later reads.
                contentLayout2.setVisibility(View.VISIBLE);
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

    private void cancelPendingRunnable() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * These static setters return the value they store so they can be used inside expressions.
     */
    public static int setSelectedTab(ApRewardCustomOfferWallLayout self, int tabIndex) {
        self.currentCampaignType = tabIndex;
        return tabIndex;
    }

    public static int setLoadedState(ApRewardCustomOfferWallLayout self, int state) {
        self.channelCode = state;
        return state;
    }

    /**
     * The bottom part of the loading view starts hidden. Ids 0 and 1 must be a LinearLayout and a
     * TextView, or the casts throw.
     */
    private LoadingView createLoadingView(int loadingType) {
        LoadingView loadingView = new LoadingView(viewContext, loadingType);
        bottomLayout = (LinearLayout) loadingView.findViewById(0);
        TextView loadingText = (TextView) loadingView.findViewById(1);
        bottomLayout.setVisibility(GONE);
        loadingText.setText(config.loadingText);
        return loadingView;
    }

    public static int setPageIndex(ApRewardCustomOfferWallLayout self, int pageNum) {
        self.currentPage = pageNum;
        return pageNum;
    }

    public static int setCurrentPage(ApRewardCustomOfferWallLayout self, int page) {
        self.bannerIndex = page;
        return page;
    }

    public static SpecialOfferLayout getOfferWallAdapter(ApRewardCustomOfferWallLayout self) {
        return self.bannerView;
    }

    public static OfferItem getPendingOffer(ApRewardCustomOfferWallLayout self) {
        return self.selectedOffer;
    }

    /**
     * An error response shows the error dialog with true. An empty, unparsable or unsuccessful
     * body and a missing detail all fall through to the dialog with false. Only a parsed detail
     * starts the video and returns early.
     */
    private void handleVideoAdDetail(ApiResponse response) {
        if (response != null && response.isError()) {
            showErrorDialog(true);
        } else if (response != null && response.getBody().length() > 0) {
            try {
                Logger.log(appContext, "ApRewardCustomOfferWallLayout",
                        "callbackVideoAdDetailInfoRequest result = " + response.getBody(), 3);
                // Reads the "Result" flag first. A missing flag throws JSONException and ends in
                // the error dialog.
                if (new JSONObject(response.getBody()).getBoolean("Result")) {
                    CampaignDetail detail = CampaignParser.parse(response.getBody());
                    if (detail != null) {
                        // The participate key, video key and campaign id come from the current
                        // offer, not the response. The current offer must still be the one the
                        // detail was requested for.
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
     * Finishes the host only once and only when no close has already been requested. The 0, 0
     * transition turns off the exit animation, and the tracker is told the wall closed.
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
     * Staging and production each set the same seven endpoints. Any endpoint added to one branch
     * must be added to the other, or it stays null in that mode.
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
}
