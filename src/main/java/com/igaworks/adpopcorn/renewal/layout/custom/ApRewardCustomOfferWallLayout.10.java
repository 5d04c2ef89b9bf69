package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.igaworks.adpopcorn.activity.dialog.OfferListModel;
import com.igaworks.adpopcorn.activity.view.AdImageView;
import com.igaworks.adpopcorn.activity.view.SdkInitializer;
import com.igaworks.adpopcorn.cores.common.ApLogger;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.common.SignHelper;
import com.igaworks.adpopcorn.cores.common.ViewRegistry;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.adapter.list.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.dialog.OfferCacheStore;
import com.igaworks.adpopcorn.renewal.dialog.ScreenUtils;
import com.igaworks.adpopcorn.renewal.layout.OfferWallHeaderLayout;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SdkCleaner;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.sdk.net.OfferWallAdapter;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Offer-wall view that filters the offer list into the current tab and builds the banner flipper.
 * It also receives the network callbacks for this wall. Most work is wrapped in try/catch, so a
 * failing step ends that step quietly instead of throwing to the caller.
 */
public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.OnNetResponseListener {

    private List<OfferItem> offerList;
    private Dialog infoDialog;
    private WebView webView;
    private ArrayList<OfferItem> banners;
    private NetworkHelper networkHelper;
    private String campaignId;
    private OfferItem currentOffer;
    private OfferItem selectedOffer;
    private ArrayList<OfferItem> bannerList;
    private Context appContext;
    private Context viewContext;
    private Activity hostActivity;
    private OfferDataLoader offerAdapter;
    private SdkInitializer dataLoader;

    private String footerText;
    private String campaignKey;
    private String extraKey;
    private List<String> filterCampaignKeys;
    private HashMap<String, String> headerCache = new HashMap<>();
    private SdkInitializer adDisplay;
    private int channelCode = 1;
    private String authToken;
    private String nativeSign;
    private String authKey2;
    private int loadState = 0;
    private int currentPage = 1;
    private int campaignIndex = 0;
    private String lastNotice;
    private int campaignStatus;
    private int layoutType = 0;
    private String appKey;
    private OfferListModel joinDialog;
    private boolean isCampaignReady;
    private boolean hideCloseButtons = false;
    private String authKey;
    private int layoutState = 0;
    private long lastClickTime = 0;
    private AdImageView adView;
    private String appKey2;
    private boolean dialogAllowed = false;
    private boolean isFirstLoad;
    private boolean impressionShown;
    private Runnable autoScrollRunnable;
    private int currentTabType = 0;
    private int fadeDuration = 0;
    private OfferWallHeaderLayout headerLayout;
    private int screenWidth;
    private boolean isRefreshing;
    private AdPopcornSdk eventTracker;
    private int lastIndex = 0;
    private int choiceCount;
    private int bannerIndex;
    private boolean isLoadingImage = false;
    private boolean isRequestPending = false;
    private OfferItem defaultOffer = new OfferItem();
    private int bannerHeight;
    private IViewTypeEventListener eventListener;
    private APOfferwallTabInfo tabInfo;
    private SessionManager config;
    private OfferWallAdapter apiClient;
    private Handler uiHandler;
    private boolean isCloseRequested = false;
    private Dialog loadingDialog;
    private Dialog alertDialog;
    private OfferCacheStore bannerManager;
    private ArrayList<OfferItem> allOffers;
    private TextView emptyView;
    private ViewFlipper bannerFlipper;
    private LinearLayout bottomLayout;
    private boolean fullScreenMode;
    private LinearLayout contentContainer;
    private LinearLayout tabContainer;
    private LinearLayout footerLayout;
    private LinearLayout contentLayout;
    private FrameLayout rootFrame;
    private TextView titleView;
    private ScreenUtils.LoadingViewHolder loadingView;

    /**
     * Rebuilds allOffers, bannerList and the reward total from offerList for the current tab. When
     * dataChanged is true, it also resets the choice and special offers and rebuilds the banner
     * views.
     */
    private void loadOfferList(boolean dataChanged) {
        try {
            if (allOffers.size() != 0) allOffers.clear();
            if (bannerList.size() != 0) bannerList.clear();
            // isCampaignAllowed records every key it admits in headerCache. Without this clear, a
            // rebuild would treat every campaign as a duplicate and drop all of them.
            if (headerCache != null) headerCache.clear();

            // Only a data change forgets the previous choice and special offers. A plain rebuild
            // keeps them and leaves the banner views as they are.
            if (dataChanged) {
                if (currentOffer != null) currentOffer = null;
                if (selectedOffer != null) selectedOffer = null;
                if (banners != null) banners.clear();
            }

            // choiceCount is the insertion point for choice offers and the first special offer. It
            // counts the type 7 and 23 offers already marked as participated, so those items come
            // first. With two such offers counted so far, the next choice offer is inserted at
            // index 2.
            choiceCount = 0;
            for (int i = 0; i < offerList.size(); i++) {
                OfferItem item = offerList.get(i);
                // Excluded items skip both the list and the reward total.
                if (item.isExcluded()) continue;

                boolean belongsToTab;
                // Duplicate or filtered campaign keys and campaigns blocked in preferences are
                // skipped entirely, including from the reward sum.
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

                        // Types 43 and 48 are also collected in bannerList. They still fall
                        // through to the list insertion below if they belong to the tab.
                        if (belongsToTab && (item.getCampaignType() == 43 || item.getCampaignType() == 48)){

                            bannerList.add(item);
                        }else if(belongsToTab && item.getCampaignType() == 46) {
                            // Types 46 and 53 are hidden once preferences show participation under
                            // the item's participation key.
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

                        // Insertion rule: top-fixed items go to index 0, and choice offers go to
                        // index choiceCount. Everything else is appended. An item inserted at 0
                        // later pushes earlier top-fixed items down.
                        if (belongsToTab) {
                            if (dataChanged) {
                                // A choice offer becomes selectedOffer; if several match, the last
                                // one wins. With special offers enabled, it also leads the banners
                                // and becomes currentOffer.
                                if (item.isChoiceOffer()) {
                                    selectedOffer = item;
                                    if (item.isTopFixed()) {
                                        allOffers.add(0, item);
                                    } else {
                                        allOffers.add(choiceCount, item);
                                    }

                                    if (ApRewardStyle.useSpecialOffer) {
                                        if (item.isTopFixed()) {
                                            banners.add(0, item);
                                        } else {
                                            banners.add(choiceCount, item);
                                        }
                                        currentOffer = item;
                                    }
                                } else {
                                    if (ApRewardStyle.useSpecialOffer && item.isSpecialOffer()) {
                                        banners.add(item);
                                        // banners already contains this item, so a size above 1
                                        // means an earlier special offer exists. Only the first
                                        // special offer is promoted to currentOffer and placed at
                                        // choiceCount, and only when no choice offer was selected.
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
                            // With a single tab, every admitted offer counts. With several tabs,
                            // feed-type offers count only if they have a feed image, matching what
                            // those tabs can show.
                            if (tabInfo != null && tabInfo.getTabCount() > 1) {
                                if (CommonUtils.isTabOffer(9, item.getCampaignType())
                                        || CommonUtils.isTabOffer(10, item.getCampaignType())
                                        || CommonUtils.isTabOffer(11, item.getCampaignType())) {
                                    if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                                        lastClickTime += item.getReward();
                                    }
                                } else {
                                    lastClickTime += item.getReward();
                                }
                            } else {
                                lastClickTime += item.getReward();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Banner views are rebuilt only on a data change and only outside full-screen mode. In
            // full-screen mode a data change hides the header layout instead.
            if (!fullScreenMode && banners != null && dataChanged) {
                if(bannerFlipper != null) bannerFlipper.removeAllViews();
                for (int i = 0; i < banners.size(); i++) {
                    // The first slot is left as an empty adView when a choice offer exists, the
                    // layout is in portrait, and no impression has been shown. refreshOfferwall
                    // either shows the choice ad first or later loads banners.get(0) into adView.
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

                if (banners.size() > 0) {
                    // The counter always starts at the first banner, for example "1/3" for three
                    // banners.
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
     * Entry point after offer data arrives. loadingFailed is only used when the list is empty, to
     * choose the confirm dialog. dataChanged is passed through to loadOfferList.
     */
    private void refreshOfferwall(boolean loadingFailed, boolean dataChanged) {
        try {
            // The reward total must be reset here because loadOfferList only adds to it.
            lastClickTime = 0;
            dismissLoadingDialog();

            if (offerList != null && offerList.size() != 0) {
                setMessageText("", false);

                if (networkHelper != null && networkHelper.isSignRequired()) {
                    ApLogger.log(appContext, "ApRewardCustomOfferWallLayout", "sign1 : true", 3);
                    SignHelper.checkSign(appContext);
                }

                loadOfferList(dataChanged);

                // Tab 8 returns early when empty, so the adapter is not notified and the reward
                // text is not updated. Other tabs show the empty message and continue.
                if (currentTabType == 8) {
                    if (allOffers == null || allOffers.size() == 0) {
                        showConfirmDialog(false);
                        setMessageText(config.emptyMessage, true);
                        return;
                    }
                } else if (allOffers == null || allOffers.size() == 0) {
                    setMessageText(config.emptyMessage, true);
                }

                if (selectedOffer != null) {
                    // The choice ad is shown once per layout build. onCustomConfigurationChanged
                    // clears impressionShown, so it can show again after a rebuild.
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
                    // Without a choice offer there is nothing to show first, so the impression is
                    // marked done and banner rotation starts right away.
                    impressionShown = true;
                    if (dataChanged) {
                        restartAutoScroll();
                    }

                    if (adView != null) {
                        ImageLoader.loadImage(appContext, banners.get(0).getBannerImageUrl(), adView, 0, 0, null);
                    }
                }

                // The footer is shown only when a choice or special offer became currentOffer.
                if ((currentOffer != null)) {
                    if (footerLayout != null) footerLayout.setVisibility(VISIBLE);
                } else {
                    if (footerLayout != null) footerLayout.setVisibility(GONE);
                }

                // loadState 1 means the layout was just rebuilt, so the adapter is attached to the
                // list matching the orientation.
                if (isLandscapeMode(appContext, false)) {
                    if (loadState == 1) adDisplay.setAdapter(offerAdapter);
                } else {
                    if (loadState == 1) dataLoader.setAdapter(offerAdapter);
                }

                if(offerAdapter != null) offerAdapter.notifyDataSetChanged();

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
     * Returns false for a key already seen during the current rebuild or present in the filter
     * list. Otherwise it records the key and returns true. An empty or null key is always allowed
     * and is never recorded, so such items are never deduplicated.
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
     * The static accessors below expose private state to other classes. Each one returns or calls
     * exactly the member named in its body, whatever the accessor's own name suggests.
     */
    public static String getOfferwallTitle(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.authToken;
    }

    public static String getAppKey(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.appKey2;
    }

    public static Dialog getLoadingDialog(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.alertDialog;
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

    public static List getOfferList(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.offerList;
    }

    public static int getCurrentTab(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.currentPage;
    }

    public static int getMediaNoIndex(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.campaignIndex;
    }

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

    public static OfferListModel getProgressDialog(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.joinDialog;
    }

    public static ArrayList getMainOfferItems(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.allOffers;
    }

    public static String getUserId(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.appKey;
    }

    public static String getUserName(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.authKey2;
    }

    public static String getUserGender(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.footerText;
    }

    public static LinearLayout getSpecialContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.contentContainer;
    }

    public static LinearLayout getTabContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.footerLayout;
    }

    public static int getParticipatedCount(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.layoutType;
    }

    public static void invokeShowBottomBarLink(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.showBottomBarLink();
    }

    public static int getOfferwallType2(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.currentTabType;
    }

    public static boolean isLandscape(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.fullScreenMode;
    }

    public static OfferWallHeaderLayout getEmptyView(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.headerLayout;
    }

    public static void invokeSaveVisitedUrl(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.saveVisitedUrl();
    }

    public static LinearLayout getHeaderContainer(ApRewardCustomOfferWallLayout purchaseLayout) {
        return purchaseLayout.tabContainer;
    }

    public static void invokeShowNextBanner(ApRewardCustomOfferWallLayout purchaseLayout) {
        purchaseLayout.showNextBanner();
    }

    /**
     * Tears down dialogs, pending runnables, the adapter, the WebView and shared image and
     * registry state. Errors are swallowed so teardown always completes as far as it can.
     */
    public void destroy() {
        try {
            dismissLoadingDialog();
            cancelPendingRunnable();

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

            // headerCache becomes null only if it was non-empty. Later rebuilds tolerate null
            // because every use checks for it.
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
     * Dispatches network results by API code. Codes 0 and 2 share the campaign-check handler, and
     * 3 and 4 share the action handler. Any other code is ignored.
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

    public void pause() {
        try {
            if (joinDialog != null && joinDialog.isShowing()) {
                joinDialog.onPause();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Reports the close to the tracker first. Without a host activity, the view cannot finish
     * itself, so it rebuilds its own layout instead.
     */
    public void exitOfferwall() {
        try {
            if(eventTracker != null) eventTracker.notifyClose((String)null);

            if(hostActivity != null) {
                hostActivity.finish();
                // Zero animation resources turn off the exit transition.
                hostActivity.overridePendingTransition(0, 0);
            } else {
                onCustomConfigurationChanged(new Configuration());
            }
        } catch (Exception e) {
        }
    }

    public void setCustomViewMode(boolean useCustomView) {
        this.dialogAllowed = useCustomView;
    }

    public int getCustomMediaNo() {
        return layoutType;
    }

    public void setCustomMediaNo(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getOfferwallType() {
        return layoutState;
    }

    /**
     * currentTabType is taken from the start tab of tabInfo, not from the tabType argument.
     * Full-screen mode always uses lastIndex 0. Otherwise type 2, or tab types 0, 9, 10 or 11,
     * select feed mode (lastIndex 2).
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
     * info must not be null. The start tab index is kept and later read by setOfferwallType.
     */
    public void setTabOfferwallInfo(APOfferwallTabInfo info) {
        tabInfo = info;
        fadeDuration = info.getStartTabIndex();
    }

    public void setApOfferWallOrientation(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void setOfferwallActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * appContext must be an Activity. No loader is shown while it is finishing, and any earlier
     * loader is dismissed first.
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

    public static interface IViewTypeEventListener {
        void OnCompletedWebViewCampaign();
        void OnLoadedOfferWallPage();
    }

    public void setViewTypeLoadListener(IViewTypeEventListener listener) {
        eventListener = listener;
    }

    public void setFilterCampaignKeyList(List<String> filterKeys) {
        this.filterCampaignKeys = filterKeys;
    }

    /**
     * Setup order matters: the URLs are initialized before buildLayout uses them.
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
     * Multi-window mode is always treated as portrait. With recheck set, the real configuration of
     * context, which must be an Activity, is read. Otherwise the flag set by
     * setApOfferWallOrientation is returned.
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
     * Rebuilds the whole view for a new configuration. Load and impression state are reset, open
     * dialogs are dismissed and pending runnables cancelled before the child views are removed,
     * and the layout is then rebuilt and resumed.
     */
    public void onCustomConfigurationChanged(Configuration newConfig) {
        try {

            // Display metrics are reset only when the view is not in custom-view mode. They are
            // always re-initialized from appContext, which must be an Activity.
            if (!dialogAllowed) {
                DisplayUtils.reset();
            }
            DisplayUtils.init((Activity) appContext);

            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();

            // These values mark the next refresh as following a rebuild, so the adapter is
            // reattached and the choice ad may show again.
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
