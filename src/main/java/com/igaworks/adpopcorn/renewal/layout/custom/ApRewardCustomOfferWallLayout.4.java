package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.sdk.api.OfferWallAdapter;
import com.igaworks.adpopcorn.activity.widget.SdkInitializer;
import com.igaworks.adpopcorn.activity.widget.TabDelegate;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.LogUtils;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.cores.model.OfferStatus;
import com.igaworks.adpopcorn.renewal.adapter.list.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.dialog.RewardDialog;
import com.igaworks.adpopcorn.renewal.dialog.ScreenUtils;
import com.igaworks.adpopcorn.renewal.layout.SpecialOfferLayout;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.OfferWallCallback {
   private HorizontalScrollView bottomTabScroll;
   private String appKey;
   private HorizontalScrollView categoryScroll;
   private String authKey;
   private String actionKey;
   private List<TextView> bottomTabLabels;
   private List<TextView> bottomTabTexts;
   private List<TextView> firstRowTabs;
   private List<TextView> descViews;
   private String campaignKey;
   private List<ImageView> bottomTabIndicators;
   private List<ImageView> bottomTabIndicators2;
   private Dialog loadingDialog;
   private APOfferwallTabInfo tabInfo;
   private List<OfferStatus> tabItems;
   private OfferWallAdapter apiClient;
   private boolean isCampaignReady;
   private boolean isFirstLoad;
   private int itemHeight;
   private int screenWidth;
   private int tabHeight;
   private int subTabHeight;
   private SessionManager config;
   private int currentPage2;
   private NetworkHelper networkHelper;
   private int bannerHeight;
   private FrameLayout rootFrame;
   private LinearLayout contentLayout;
   private TextView titleView;
   private TextView subtitleView;
   private OfferDataLoader offerAdapter;
   private SdkInitializer dataLoader;
   private SdkInitializer adDisplay;
   private Dialog alertDialog;
   private List<OfferItem> offerList;
   private ArrayList<OfferItem> allOffers;
   private ArrayList<OfferItem> bannerList;
   private ArrayList<OfferItem> banners;
   private OfferItem selectedOffer;
   private OfferItem currentOffer2;
   private SpecialOfferLayout bannerView;
   private boolean isLoading;
   private TabDelegate adView;
   private AdPopcornSdk eventTracker;
   private String accessCode;
   private String userKey;
   private LinearLayout tabHeaderLayout;
   private String footerText;
   private LinearLayout stickyTabLayout;
   private int bannerIndex = 0;
   private boolean isCloseRequested = false;
   private int loadState = 0;
   private int currentPage = 1;
   private int campaignIndex = 0;
   private boolean engaged = false;
   private int layoutState = 0;
   private int lastIndex = 0;
   private int layoutType = 0;
   private int fadeDuration = 0;
   private int currentTab = 0;
   private Context appContext;
   private Context viewContext;
   private boolean isAttached;

   private void checkRewardAndLoad() {
      this.isCampaignReady = false;
      this.isFirstLoad = false;

      this.loadState = 1;
      // DAY_OF_YEAR is the only thing compared with the stored days, so the same day number in
      // another year counts as the same day, and the check runs against the device's local
      // calendar.
      int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
      long splashRewardQuantity = SharedPrefsManager.getInstance().getLong(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
      // The news impression prefs are reset the first time this runs on a new day; a stored value
      // of 0 never matches a real day of year (1 to 366), so a fresh install also resets.
      if (SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_news_sp", "adpopcorn_news_imp_day", 0) != currentDayOfYear) {
         SharedPrefsManager.getInstance().resetNewsPrefs(this.appContext);
      }

      // The day is written back unconditionally, so a second load on the same day leaves the news
      // prefs untouched.
      SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_news_sp", "adpopcorn_news_imp_day", currentDayOfYear);
      // Same daily reset as for news, kept under its own prefs file and key so the two counters
      // roll over independently.
      if (SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_webtoon_sp", "adpopcorn_webtoon_imp_day", 0) != currentDayOfYear) {
         SharedPrefsManager.getInstance().resetWebtoonPrefs(this.appContext);
      }

      SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_webtoon_sp", "adpopcorn_webtoon_imp_day", currentDayOfYear);
      // isAttached becomes true only when the splash reward was already shown today; it then
      // suppresses the reward dialog further down and lets the progress dialog show.
      if (currentDayOfYear == SharedPrefsManager.getInstance().getInt(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)) {
         this.isAttached = true;
      }

      // isFirstLoad was just set to false and loadState to 1, so this branch is taken only when
      // currentPage is below 1.
      if (this.isFirstLoad || this.loadState > this.currentPage) {
         this.setBottomLayoutHidden(true);
      }else {
         LogUtils.log(this.appContext, "ApRewardCustomOfferWallLayout", "initCampaignLoading", 3);
         if (NetworkChecker.isNetworkAvailable(this.appContext)) {
            // The progress dialog is shown right away only when there is no splash reward or it
            // was already shown today; otherwise the reward dialog comes first and its dismiss
            // listener shows the progress dialog if the load is still running.
            if (splashRewardQuantity == 0L || this.isAttached) {
               this.showProgressDialog(this.config.progressMessage,false);
            }

            // A request already in flight is not repeated, so calling this twice does not issue
            // two campaign list loads.
            if(!this.networkHelper.isLoading()) {
               this.apiClient.loadCampaignList(this.loadState, this);
            }
         } else {
            // Without a network no load is attempted; the retry dialog is the only path forward.
            SessionManager currentConfig = this.config;
            this.showRetryDialog(currentConfig.retryTitle,currentConfig.retryMessage,true);
         }
      }

      try {
         // The splash reward dialog is shown at most once a day
         if (!this.isAttached && splashRewardQuantity > 0L) {
            String splashRewardCurrency = SharedPrefsManager.getInstance().getString(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
            RewardDialog rewardDialog = new RewardDialog(this.appContext, splashRewardQuantity, splashRewardCurrency, this.campaignIndex);
            rewardDialog.show();
            // The listener is attached after show(); it only reacts on dismiss, so a dialog
            // dismissed before this line would not trigger the progress dialog.
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
               public void onDismiss(DialogInterface dialog) {
                  if (ApRewardCustomOfferWallLayout.accessNetworkHelper(ApRewardCustomOfferWallLayout.this).isLoading()) {
                     ApRewardCustomOfferWallLayout layout = ApRewardCustomOfferWallLayout.this;
                     layout.showProgressDialog(ApRewardCustomOfferWallLayout.accessConfig(layout).progressMessage,true);
                  }

               }
            });
            // The shown day is recorded only after the dialog was built and shown, so a failure
            // while building it leaves the reward eligible on the next load.
            SharedPrefsManager.getInstance().putInt(this.appContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", currentDayOfYear);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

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
      // Banner height in px is derived from the tab heights in dp; for example tabHeight 48 and
      // subTabHeight 40 give 76 dp, plus 16 dp more for layout types 4 and 5.
      int bannerHeight = DisplayUtils.dpToPx(this.viewContext, this.tabHeight + this.subTabHeight - 12);
      if (this.layoutType == 4 || this.layoutType == 5) {
         bannerHeight += DisplayUtils.dpToPx(this.viewContext, 16);
      }

      // When engaged, the top margin is left out of the banner height, matching buildTabRows where
      // the sticky tab margin is also 0.
      if (this.engaged) {
         this.bannerView = SpecialOfferLayout.create(this.appContext, bannerHeight);
      } else {
         // itemHeight is in dp here while bannerHeight is already in px, so only bannerTopMargin
         // is converted before adding.
         this.bannerView = SpecialOfferLayout.create(this.appContext, DisplayUtils.dpToPx(this.appContext, bannerTopMargin) + bannerHeight);
      }

      this.bannerView.setVisibility(View.GONE);
      this.rootFrame.addView(this.bannerView);
      // The in-list banner view is added only when not engaged, the same condition that drops the
      // top margin.
      if (!this.engaged) {
         this.contentLayout.addView(this.createBannerView());
      }

      LinearLayout adLayout = new LinearLayout(this.viewContext);
      // currentPage2 is taken as a dp height for the empty footer, the same value passed to
      // createLoadingView.
      adLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.appContext, this.currentPage2)));
      android.widget.LinearLayout.LayoutParams contentLayoutParams1 = new android.widget.LinearLayout.LayoutParams(-1, -1);
      // Landscape uses a two-column grid with side padding; portrait uses a single column without
      // spacing. Both get the tab header from createContentLayout2 and the same click and scroll
      // listeners.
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
         // The adapter is created but not attached to the grid in this method; the boolean tells
         // it which layout (two-column or single) it serves.
         this.offerAdapter = new OfferDataLoader(this.viewContext, this.allOffers, this.config, true,layoutState,this.lastIndex);
         this.adDisplay.setOnItemClickListener(this.itemClickListener);
         this.adDisplay.setOnScrollListener(this.scrollListener);
         this.adDisplay.setOverScrollMode(OVER_SCROLL_NEVER);
         // The footer layout is added to rootFrame, so it floats over the grid rather than
         // scrolling with it.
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
         this.offerAdapter = new OfferDataLoader(this.viewContext, this.allOffers, this.config, false,layoutState,lastIndex);
         this.dataLoader.setSelector(new StateListDrawable());
         this.dataLoader.setOnItemClickListener(this.itemClickListener);
         this.dataLoader.setOnScrollListener(this.scrollListener);
         this.dataLoader.setOverScrollMode(OVER_SCROLL_NEVER);
      }

      // rootFrame is attached last, after all its children are in place.
      this.addView(this.rootFrame);
   }

   public static void invokeCloseActivity(ApRewardCustomOfferWallLayout layout) {
      layout.closeActivity();
   }

   public static String accessCampaignKey(ApRewardCustomOfferWallLayout layout) {
      return layout.campaignKey;
   }

   public static AdPopcornSdk accessEventTracker(ApRewardCustomOfferWallLayout layout) {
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
         // tabInfo must be set before this runs; any failure inside is caught and logged, leaving
         // partly built rows, and stickyTabLayout is still added to rootFrame.
         int tabCount = tabInfo.getTabCount();
         int topMarginDp = this.itemHeight;
         // When engaged, no top margin is left for the banner, in line with buildLayout.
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
         // The view lists are cleared rather than replaced so that a rebuild does not keep
         // references to the old tab views.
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
         for(int i = 0;  i < 2; ++i) {
            for(int j = 0; j < tabCount; ++j) {
               FrameLayout cellLayout = new FrameLayout(this.viewContext);
               android.widget.LinearLayout.LayoutParams cellParams;
               if (this.layoutType == 4 || this.layoutType == 5) {
                  // For layout types 4 and 5 the first tab wraps its text with a 16 dp gap and the
                  // remaining tabs share the leftover width; otherwise all tabs split the width
                  // equally.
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
               // The tab index is stored as the tag on the cell, text and indicator so that the
               // click handler and later lookups can map a view back to its tab.
               cellLayout.setTag(j);
               cellLayout.setOnClickListener(new OnClickListener() {
                  public void onClick(View v) {
                     ApRewardCustomOfferWallLayout.selectTab(ApRewardCustomOfferWallLayout.this, (int)((Integer)v.getTag()));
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
               // fadeDuration is compared against the tab index here, so it acts as the index of
               // the tab drawn as selected: a 2 dp dark indicator and bold text, against a 1 dp
               // light line for the others.
               if (j == this.fadeDuration) {
                  indicatorParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, 2));
                  if (this.layoutType == 4 || this.layoutType == 5) {
                     cellTextView.setGravity(19);
                  }

                  cellTextView.setTextColor(Color.parseColor(this.layoutType != 4 && this.layoutType !=5 ? "#212529" : "#000000"));
                  tabIndicator.setBackgroundColor(Color.parseColor("#212529"));
                  cellTextView.setTypeface(cellTextView.getTypeface(), 1);
                  // Fake bold is added on top of the bold typeface and cleared again for
                  // unselected tabs, so reused paint flags do not carry over.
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
               // The i == 0 views are stored in bottomTabTexts and bottomTabIndicators2, and the i
               // == 1 views in bottomTabLabels and bottomTabIndicators; each list index equals the
               // tab index.
               if (i == 0) {
                  firstTabContainer.addView(cellLayout);
                  this.bottomTabTexts.add(cellTextView);
                  this.bottomTabIndicators2.add(tabIndicator);
               } else {
                  secondTabContainer.addView(cellLayout);
                  this.bottomTabLabels.add(cellTextView);
                  this.bottomTabIndicators.add(tabIndicator);
               }

               // Layout types 4 and 5 keep the indicators in the layout but hide them, so the
               // selection shows only through text color and weight.
               if (layoutType == 4 || layoutType == 5) {
                  tabIndicator.setVisibility(View.INVISIBLE);
               }
            }
         }

         android.widget.FrameLayout.LayoutParams scrollParams = new android.widget.FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(this.viewContext, this.subTabHeight));
         scrollParams.bottomMargin = DisplayUtils.dpToPx(this.viewContext, 20);
         scrollParams.leftMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         scrollParams.rightMargin = DisplayUtils.dpToPx(this.viewContext, 16);
         this.categoryScroll.setLayoutParams(scrollParams);
         // Both sub-category scrollers start hidden with the subTabHeight already reserved in
         // their params; they are only shown by code that changes their visibility later.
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

      this.rootFrame.addView(this.stickyTabLayout);
      return this.tabHeaderLayout;
   }

   public static String accessAccessCode(ApRewardCustomOfferWallLayout layout) {
      return layout.accessCode;
   }

   public static OfferWallAdapter accessApiClient(ApRewardCustomOfferWallLayout layout) {
      return layout.apiClient;
   }

   public static OfferDataLoader accessOfferAdapter(ApRewardCustomOfferWallLayout layout) {
      return layout.offerAdapter;
   }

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
               // Campaign types 7 and 23 record participation locally under the campaign key
               // before the action request, and refresh the list so the flag is shown at once.
               if (ApRewardCustomOfferWallLayout.accessCampaignType(ApRewardCustomOfferWallLayout.this) == 7 || ApRewardCustomOfferWallLayout.accessCampaignType(ApRewardCustomOfferWallLayout.this) == 23) {
                  SharedPrefsManager.getInstance().putBoolean(ApRewardCustomOfferWallLayout.accessContext(ApRewardCustomOfferWallLayout.this), "participateFlag", ApRewardCustomOfferWallLayout.accessCampaignKey(ApRewardCustomOfferWallLayout.this), true);
                  if (ApRewardCustomOfferWallLayout.accessOfferAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                     ApRewardCustomOfferWallLayout.accessOfferAdapter(ApRewardCustomOfferWallLayout.this).notifyDataSetChanged();
                  }
               }

               try {
                  JSONObject params = new JSONObject();
                  params.put("auth", ApRewardCustomOfferWallLayout.accessAuth(ApRewardCustomOfferWallLayout.this));
                  params.put("network", NetworkChecker.getNetworkType(ApRewardCustomOfferWallLayout.accessBaseContext(ApRewardCustomOfferWallLayout.this)));
                  params.put("channel_code", ApRewardCustomOfferWallLayout.accessChannelCode(ApRewardCustomOfferWallLayout.this));
                  // The action request is sent even if building the parameters fails partway,
                  // because the JSON exception is caught only around the put calls and the send
                  // call together.
                  ApRewardCustomOfferWallLayout.accessApiClient(ApRewardCustomOfferWallLayout.this).sendAction(1, ApRewardCustomOfferWallLayout.accessActionKey(ApRewardCustomOfferWallLayout.this), params, ApRewardCustomOfferWallLayout.this);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               // accessDialog is dismissed and cleared before the close callback, so
               // onConfirmDialogClosed never sees a dismissed dialog still stored.
               if (ApRewardCustomOfferWallLayout.accessDialog(ApRewardCustomOfferWallLayout.this) != null) {
                  ApRewardCustomOfferWallLayout.accessDialog(ApRewardCustomOfferWallLayout.this).dismiss();
                  ApRewardCustomOfferWallLayout.assignDialog(ApRewardCustomOfferWallLayout.this, (Dialog)null);
               }

               ApRewardCustomOfferWallLayout.onConfirmDialogClosed(ApRewardCustomOfferWallLayout.this);
            }
         };
         // The dialog is not cancelable, so it can only be left through one of the two buttons,
         // and both end in onConfirmDialogClosed.
         this.alertDialog = new ScreenUtils.ConfirmDialog(this.appContext, this.campaignIndex, dialogTitle, dialogMessage, -1, cancelPrompt, cancelListener, startPrompt, confirmListener, isLandscapeMode(this.appContext, false));
         this.alertDialog.setCancelable(false);
         this.alertDialog.show();
      } catch (Exception e) {
      }

   }

   private void filterOffersByTab() {
      try {
         // Without tab data nothing is filtered and the current list stays as it is.
         if (this.tabItems == null) {
            return;
         }

         // Category 0 stands for the whole offer list
         if (((OfferStatus)this.tabItems.get(this.currentTab)).getTabCategory() == 0) {
            this.refreshOfferwall(false,false);
            return;
         }

         // allOffers is the list backing the adapter, so it is refilled in place rather than
         // replaced; offerList keeps the full set to filter from.
         if (this.allOffers.size() != 0) {
            this.allOffers.clear();
         }

         int tabCategory = ((OfferStatus)this.tabItems.get(this.currentTab)).getTabCategory();

         // Offers match by exact category id; a tab whose category has no offers leaves the list
         // empty.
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
}
