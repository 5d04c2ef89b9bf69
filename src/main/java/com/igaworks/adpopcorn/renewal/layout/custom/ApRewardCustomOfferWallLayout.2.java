package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.ResourceIds;
import com.igaworks.adpopcorn.activity.helper.SdkInitializer;
import com.igaworks.adpopcorn.activity.model.OfferListModel;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.common.ViewUtils;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.data.loader.OfferDataLoader;
import com.igaworks.adpopcorn.renewal.layout.BannerLayout;
import com.igaworks.adpopcorn.renewal.layout.OfferWallHeaderLayout;
import com.igaworks.adpopcorn.renewal.util.OfferCacheStore;
import com.igaworks.adpopcorn.renewal.util.ScreenUtils;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.NetworkHelper;
import com.igaworks.adpopcorn.sdk.SharedPrefsManager;
import com.igaworks.adpopcorn.sdk.api.OfferWallAdapter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApRewardCustomOfferWallLayout extends FrameLayout implements OfferWallAdapter.Callback {

    private String campaignId;
    private String appKey;
    private TextView noticeView;
    private ImageView iconView;
    private Handler uiHandler;
    private TextView amountView;
    private Runnable autoScrollRunnable;
    private int currentCampaignType;
    private String campaignKey;
    private String authToken;
    private String authKey;
    private Dialog choiceDialog;
    private OfferListModel offerListModel;
    private OfferWallAdapter apiClient;
    private boolean isFirstLoad;
    private int itemHeight;
    private int screenWidth;
    private boolean isRefreshing;
    private int choiceIndex;
    private int bannerHeight;
    private int columnCount;
    private SessionManager config;
    private LinearLayout contentView;
    private int currentPage2;
    private NetworkHelper networkHelper;
    private OfferCacheStore offerCacheStore;
    private int choiceCount;
    private FrameLayout rootFrame;
    private OfferWallHeaderLayout headerLayout;
    private LinearLayout layoutView;
    private LinearLayout footerLayout;
    private GradientDrawable normalBackground;
    private TextView titleView;
    private ViewFlipper bannerFlipper;
    private GradientDrawable backgroundDrawable;
    private TextView subtitleView;
    private OfferDataLoader campaignLoader;
    private boolean fullScreenMode;
    private boolean completionPending;
    private SdkInitializer adDisplay;
    private List<OfferItem> offerList;
    private ScreenUtils.LoadingViewHolder loadingView;
    private ArrayList<OfferItem> allOffers;
    private ArrayList<OfferItem> banners;
    private ArrayList<OfferItem> bannerList;
    private OfferItem currentOffer2;
    private OfferItem selectedOffer;
    private ArrayList<String> offerIds;
    private boolean impressionShown;
    private ArrayList<String> impressionIds;
    private AdPopcornSdk adPopcornSdk;
    private LinearLayout contentLayout2;
    private OfferItem currentOffer = new OfferItem();
    private int loadState = 0;
    private int campaignIndex = 0;
    private boolean hideCloseButtons = false;
    private boolean dialogAllowed = false;
    private int channelCode = 1;
    private int layoutType = 0;

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView arg0, int arg1) {

        }

        @Override
        public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

            int scrollY = 0;

            View v = view.getChildAt(0);
            if (v == null) {
                if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                    getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.INVISIBLE);
                }
            } else {

                // With a child present, its top is zero or negative, so this is how far the first
                // row has scrolled out of view, in pixels. A top of -30 gives 30.
                scrollY = -v.getTop();
                if (firstVisibleItem >= 1) {
                    if (getSpecialContainer(ApRewardCustomOfferWallLayout.this) != null) {
                        getSpecialContainer(ApRewardCustomOfferWallLayout.this).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getRewardItems(ApRewardCustomOfferWallLayout.this) != null && getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 0) {
                        // A zero tab height is used when the tab container is missing, so the
                        // special container is then always shown once a child exists.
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
                        // For participated counts 4 and 5 the cutoff is a fixed 64dp rather than a
                        // measured view height.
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
            // Runs after every branch above, so it assumes the special container exists; unlike
            // the checks above, a null here throws inside the scroll callback.
            getSpecialContainer(ApRewardCustomOfferWallLayout.this).invalidate();

            // The second container is driven only for offerwall type 8 with a pending offer; for
            // any other type it keeps whatever visibility it had.
            if (getPendingOffer(ApRewardCustomOfferWallLayout.this) != null && getOfferwallType(ApRewardCustomOfferWallLayout.this) == 8) {
                if (v == null) {
                    if (getOfferWallAdapter(ApRewardCustomOfferWallLayout.this) != null) {
                        getOfferWallAdapter(ApRewardCustomOfferWallLayout.this).setVisibility(View.GONE);
                    }
                } else {
                    scrollY = -v.getTop();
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
                                // The empty view is not null-checked here, so this branch requires
                                // it to exist whenever the special offer style is on in portrait.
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
                // Steps the header banner on every scroll event while the first row is visible,
                // and only when more than one reward item exists. Any exception is swallowed so a
                // banner failure cannot break scrolling.
                if (firstVisibleItem == 0 && getRewardItems(ApRewardCustomOfferWallLayout.this) != null && getRewardItems(ApRewardCustomOfferWallLayout.this).size() > 1) {
                    advanceBanner(ApRewardCustomOfferWallLayout.this);
                }
            } catch (Exception e) {
            }

            // show the footer only while the list is scrolled to its end
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The end-of-list test is first visible plus visible count equal to total.
                    // With 3 + 7 == 10 the footer shows; an empty list never counts as the end.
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

            // Paging is skipped while a refresh is running, so one end-of-list scroll cannot stack
            // a second load on top of it.
            if (isOfferwallVisible(ApRewardCustomOfferWallLayout.this) && !isRefreshing(ApRewardCustomOfferWallLayout.this)) {
                // A next page is requested only while the step index has not passed the current
                // tab; otherwise the bottom layout is shown instead.
                if (!isReloadRequired(ApRewardCustomOfferWallLayout.this) && getStepIndex(ApRewardCustomOfferWallLayout.this) <= getCurrentTab(ApRewardCustomOfferWallLayout.this)) {
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        // load the next page once the end of the list is reached
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {

                                // Hides the bottom layout before loading. When the network check
                                // fails it is shown again and the load is marked finished, so the
                                // list does not stay blank.
                                setBottomLayoutVisibility(ApRewardCustomOfferWallLayout.this, false);

                                if (NetworkChecker.isNetworkAvailable(contextOf(ApRewardCustomOfferWallLayout.this))) {
                                    // Both flags are cleared before the load starts, so the loader
                                    // sees a fresh request state.
                                    setVisibleFlag(ApRewardCustomOfferWallLayout.this, false);
                                    setRefreshPending(ApRewardCustomOfferWallLayout.this, false);
                                    getCampaignLoader(ApRewardCustomOfferWallLayout.this).load(getStepIndex(ApRewardCustomOfferWallLayout.this), ApRewardCustomOfferWallLayout.this);
                                } else {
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
    private Context appContext;
    private Context viewContext;
    private boolean isAttached;

    public ApRewardCustomOfferWallLayout(Context context) {
        super(context);
        // The two contexts are kept apart: appContext is the one passed in and is later cast to
        // Activity, while viewContext is the application context used to build most child views.
        appContext = context;
        viewContext = context.getApplicationContext();
        isAttached = false;
        FrameLayout.LayoutParams gw = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(gw);
    }

    /**
     * Drops any pending auto-scroll callback before posting a new one, so only one 5000 ms timer
     * is ever queued. Nothing is scheduled until uiHandler exists.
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

    public static Context getViewContext(ApRewardCustomOfferWallLayout layout) {
        return layout.viewContext;
    }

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
     * Clears the reference after dismissing, so a second call does nothing.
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

    public static Dialog getChoiceDialog(ApRewardCustomOfferWallLayout layout) {
        return layout.choiceDialog;
    }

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
     * Must run with an Activity context, because of the cast to Activity below. Counters, flags
     * and lists are reset here on every call, so calling it again discards loaded offers.
     */
    private void initialize() {

        adPopcornSdk = AdPopcornSdk.getInstance(appContext);
        networkHelper = adPopcornSdk.getNetworkHelper();

        ViewUtils.prepare(appContext);

        // The plain init only runs when dialogs are not allowed; the Activity-based init always
        // runs after it.
        if (!dialogAllowed) {
            DisplayUtils.init();
        }

        DisplayUtils.initWithActivity((Activity) appContext);
        config = SessionManager.getInstance();
        config.refresh();

        this.loadState = 1;

        this.isFirstLoad = false;
        this.completionPending = false;
        this.isRefreshing = false;
        this.impressionShown = false;
        this.channelCode = 1;
        this.choiceCount = 0;

        this.allOffers = new ArrayList<OfferItem>();
        this.banners = new ArrayList<OfferItem>();
        this.bannerList = new ArrayList<OfferItem>();
        this.currentOffer2 = new OfferItem();
        this.offerIds = new ArrayList<String>();
        this.impressionIds = new ArrayList<String>();

        // Width comes from the default display in pixels, using the deprecated API.
        this.screenWidth = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        normalBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFF2FAFF, 0xFFF2FAFF});
        normalBackground.setShape(GradientDrawable.RECTANGLE);
        normalBackground.setCornerRadius(DisplayUtils.dpToPx(appContext, 8));
        normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFFF5F5, 0xFFFFF5F5});
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(DisplayUtils.dpToPx(appContext, 8));
        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The adapter is created only once and reused on later calls.
        if (apiClient == null) {
            apiClient = new OfferWallAdapter(appContext);
        }

        this.campaignIndex = ScreenUtils.getScreenType(appContext);

        // Persist flag to indicate usage in SharedPreferences
        SharedPrefsManager.getInstance().putBoolean(appContext, "adpopcorn_sdk_flag", "isAdPopcornUser", true);

        initHandler();

        // reset the daily choice impressions on the first visit of a day
        try {
            Calendar calendar = Calendar.getInstance();
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

            int lastVisitDay = SharedPrefsManager.getInstance().getInt(appContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1);

            // The stored day is updated only after the impressions are removed, so a failure in
            // between leaves the reset to be retried on the next visit.
            if (currentDay != lastVisitDay) {
                SharedPrefsManager.getInstance().remove(appContext, "adpopcorn_choice_impression_sp");
                SharedPrefsManager.getInstance().putInt(appContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", currentDay);
            }
        } catch (Exception e) {
        }

        // Item height is in dp and is converted when the header is laid out; full-screen mode uses
        // the shorter 44dp row.
        if (this.fullScreenMode) {
            this.itemHeight = 44;
        } else {
            this.itemHeight = 46;
        }

        choiceIndex = 42;
        bannerHeight = 48;
        columnCount = 42;
        currentPage2 = 38;
        // Layout types 4 and 5 share one set of sizes, also in dp, with a taller first size and a
        // shorter banner.
        if (layoutType == 4 || layoutType == 5) {
            choiceIndex = 62;
            columnCount = 48;
            bannerHeight = 34;

        }

    }

    /**
     * The banner is expected to expose its children under ids 0, 1 and 2. If any of them is
     * missing, the cast result is null and setting its listener throws.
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

        // The info view at id 2 stays visible even when the close buttons are hidden.
        if (hideCloseButtons) {
            tabIconView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }

        return header;
    }


    /**
     * Any exception while building is swallowed, so the returned layout may be only partly filled.
     */
    private LinearLayout createContentLayout() {
        this.contentLayout2 = new LinearLayout(viewContext);
        LinearLayout.LayoutParams contentParam;

        try {
            if (fullScreenMode) {
                // In full-screen mode the height is columnCount minus 12 dp. With the default of
                // 42 this gives 30dp, and with 48 for types 4 and 5 it gives 36dp.
                contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, columnCount - 12));
                contentParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                contentParam.topMargin = DisplayUtils.dpToPx(viewContext, 6);
                this.contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                this.contentLayout2.setGravity(Gravity.CENTER);
                this.contentLayout2.setLayoutParams(contentParam);
            } else {

                contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(viewContext, columnCount));
                contentParam.gravity = Gravity.CENTER;
                if (layoutType == 4 || layoutType == 5) {
                    contentParam.topMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정
                    contentParam.leftMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정
                    contentParam.rightMargin = DisplayUtils.dpToPx(viewContext, 16);// layoutType 다를때 조정

                }
                this.contentLayout2.setOrientation(LinearLayout.HORIZONTAL);
                this.contentLayout2.setGravity(Gravity.CENTER);
                this.contentLayout2.setLayoutParams(contentParam);
            }

            // Type 4 uses the light blue rounded drawable and type 5 the light red one. Every
            // other type gets a plain white fill.
            if (layoutType == 4) {
                this.contentLayout2.setBackgroundDrawable(normalBackground);
            } else if (layoutType == 5) {
                this.contentLayout2.setBackgroundDrawable(backgroundDrawable);
            } else {
                this.contentLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            noticeView = new TextView(viewContext);
            LinearLayout.LayoutParams noticeParam;
            if (layoutType == 4 || layoutType == 5) {
                // For types 4 and 5 the notice takes a weight of 1 with zero width, so it yields
                // room to the icon and amount views added after it.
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

            // The icon and amount views exist only for types 4 and 5; in other layouts they stay
            // null.
            if (layoutType == 4 || layoutType == 5) {

                iconView = new ImageView(appContext);
                LinearLayout.LayoutParams iconViewParam = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(viewContext, 16), DisplayUtils.dpToPx(viewContext, 16));
                iconViewParam.rightMargin = DisplayUtils.dpToPx(viewContext, 4);
                iconView.setLayoutParams(iconViewParam);

                if (layoutType == 4) {
                    iconView.setImageResource(ResourceIds.drawable.timespread_icon_cash_coupon_cash);
                } else if (layoutType == 5) {
                    iconView.setImageResource(ResourceIds.drawable.fanmaum_voteicon);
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
        return this.contentLayout2;
    }


    /**
     * Despite its name, this returns channelCode, which initialize() resets to 1.
     */
    public static int getCurrentPage(ApRewardCustomOfferWallLayout layout) {
        return layout.channelCode;
    }

}
