/*
 * Builds an offer detail screen for one app key. onCreate reads UserInfo2, the app key and a
 * direct-detail flag from saved state or the intent, registers the contact launcher, sets the
 * subclass layout and calls init. init binds views, wires the listeners and observes two view
 * models. Each onResume asks detailViewModel for the detail; the OfferwallStore it delivers
 * becomes detailData, and updateDetailViews fills the banner, icon, type badge, texts, reward and
 * confirm button from it. A confirm click picks runConfirmAction or runLaunchAction from
 * getActionState, and actionViewModel reports their results, errors and loading state back to the
 * observers. Some errors end the screen with RESULT_OK carrying the app key.
 */
package com.eltetec.offerwall.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ActionResult;
import com.eltetec.offerwall.core.AdNetworkChecker;
import com.eltetec.offerwall.core.ApiError;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.Constants;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.ImageLoader;
import com.eltetec.offerwall.core.OfferwallPrefs;
import com.eltetec.offerwall.core.OfferwallStore;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.OfferwallViewModel2;
import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

public abstract class EltetecBaseDetailActivity extends EltetecRootActivity {

    protected UserInfo2 userInfo;
    private CardView bannerContainer;
    private AppCompatTextView typeView;
    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private AppCompatImageView bannerImage;
    private AppCompatImageView iconImage;
    private AppCompatTextView rewardView;
    private CardView confirmCard;
    private AppCompatTextView confirmText;
    private AppCompatTextView explanationView;
    private AppCompatTextView noticeView;
    private FrameLayout contactButton;
    private RelativeLayout bannerLayout;
    private AppCompatTextView bannerTitle;
    private RelativeLayout footerContainer;
    private AppCompatTextView footerLogo;
    private AppCompatTextView headerTitle;

    private String appKey;
    /**
     * Set to true at the end of init. While it is false, updateDetailViews leaves the reward text
     * without the theme colour.
     */
    private boolean dataLoaded;
    /**
     * Stays null until the first detail arrives. Click handlers check for null before reading it.
     */
    protected OfferwallStore detailData;
    private ImageLoader imageLoader;
    /**
     * Width of the default display in pixels, measured once in init and passed to getBannerHeight.
     */
    private int screenWidth;
    /**
     * When true, onDestroy reapplies the orientation chosen from userInfo's type through
     * cleanupDetail.
     */
    private boolean directDetail = false;

    private AppCompatImageButton backButton;
    private RelativeLayout headerContainer;
    private RelativeLayout typeContainer;

    private Dialog loadingDialog;
    private OfferwallViewModel2 detailViewModel;
    private OfferwallViewModel actionViewModel;
    private ActivityResultLauncher<Intent> contactLauncher;

    /**
     * Static entry points let the click listener and callbacks outside this class reach the
     * private actions.
     */
    public static void triggerConfirm(EltetecBaseDetailActivity activity) {
        activity.runConfirmAction();
    }

    public static void triggerLaunch(EltetecBaseDetailActivity activity) {
        activity.runLaunchAction();
    }

    /**
     * registerForActivityResult must run before the activity is started, which is why onCreate
     * calls this. Contact results go to EltetecDetailResultCallback.
     */
    private void registerContactLauncher() {
        contactLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new EltetecDetailResultCallback(this)
        );
    }

    public void setDataLoaded(boolean loaded) {
        this.dataLoaded = loaded;
    }

    /**
     * Subtracts 16dp of margin on each side and scales by 1.083. For example, a 1080px screen at
     * density 3 loses 96px, leaving 984, and 984 × 1.083 = 1065.67, which truncates to 1065px.
     */
    public int calculateBannerHeight(int screenWidth) {
        int width = screenWidth - OfferwallUtils.dpToPxInt(this, 16.0f * 2);
        return (int) (width * 1.083f);
    }

    public abstract int getBannerHeight(int width);

    private void applyFooterColor() {
        if (getFooterColor() != 0 && footerContainer != null) {
            footerContainer.setBackgroundColor(getFooterColor());
        }
    }

    /**
     * Returns 0 for a new offer, 2 for reward type 1, and 1 for reward type 0 or any other type.
     * The new-offer case also stores appKey in prefs as its attp app key on every call, including
     * each button restyle and each click.
     */
    public int getActionState() {
        if (detailData.getApiService().isNew()) {
            OfferwallPrefs.getInstance().setAttpAppKey(this, appKey);
            return 0;
        }
        if (detailData.getApiService().getRewardType() == 0) {
            return 1;
        }
        if (detailData.getApiService().getRewardType() == 1) {
            return 2;
        }
        return 1;
    }

    /**
     * When userInfo has view info, its publisher is replaced with the detail's config, so later
     * calls that take userInfo see the loaded config.
     */
    private void onDetailLoaded(OfferwallStore detail) {
        this.detailData = detail;
        if (userInfo != null && userInfo.getViewInfo() != null) {
            userInfo.getPublisher().setPubkey(detailData.getConfig().getPubkey());
            userInfo.setPublisher(detailData.getConfig());
        }

        updateDetailViews();
    }

    public abstract void styleConfirmText(AppCompatTextView confirmText);

    /**
     * State 1 uses the config's attp text or the default complete text. State 2 uses the comp text
     * or the default confirm text for CPI offers, and the complete text otherwise. Both use the
     * theme colour. State 0 shows the complete text on gray. The chosen colour is applied to the
     * card background, not the text.
     */
    public void setConfirmButtonText(AppCompatTextView confirmText) {
        int textColor;
        String text;
        int actionState = getActionState();

        if (actionState == 1) {
            if (TextUtils.isEmpty(detailData.getConfig().getButtonAttpText())) {
                text = getString(R.string.eltetec_offerwall_participation_complete);
            } else {
                text = detailData.getConfig().getButtonAttpText();
            }
            textColor = detailData.getConfig().getThemeColor();
        } else if (actionState == 2) {
            if (TextUtils.equals(detailData.getSettings().getQuery(), "CPI")) {
                if (TextUtils.isEmpty(detailData.getConfig().getButtonCompText())) {
                    text = getString(R.string.eltetec_offerwall_participation_confirm);
                } else {
                    text = detailData.getConfig().getButtonCompText();
                }
            } else {
                text = getString(R.string.eltetec_offerwall_participation_complete);
            }
            textColor = detailData.getConfig().getThemeColor();
        } else {
            text = getString(R.string.eltetec_offerwall_participation_complete);
            textColor = androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04);
        }
        confirmText.setText(text);
        // This app group always gets black button text, whatever the state.
        if(AdNetworkChecker.isAppGroup911608(this)){
            confirmText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_offerwall_kb_black_color));
        }
        confirmCard.setCardBackgroundColor(textColor);
    }

    /**
     * Runs from onDestroy and acts only for a screen opened directly as a detail.
     */
    public void cleanupDetail() {
        if (userInfo != null && directDetail) {
            OfferwallUtils.applyOrientationByType(userInfo);
        }
    }
    public abstract void setupExtraViews();

    public int getDefaultLayoutResId() {
        return R.layout.eltetec_detail_activity_default;
    }

    public String formatReward() {
        return OfferwallUtils.formatPlusText(this,
                detailData.getCouponRepository().getPointAmount(), userInfo);
    }

    public String getDefaultTitle() {
        return getString(R.string.eltetec_offerwall_detail_title);
    }

    public abstract int getLayoutResId();

    public abstract String getHeaderTitleText();

    public abstract String getRewardText();

    public abstract int getFooterColor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            userInfo = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
            appKey = savedInstanceState.getString("ELTETEC_OFFERWALL_APP_KEY");
            directDetail = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_DIRECT_DETAIL", false);
        } else if (getIntent() != null) {
            userInfo = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.EXTRA_NAME);
            appKey = getIntent().getStringExtra("ELTETEC_OFFERWALL_APP_KEY");
            directDetail = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_DIRECT_DETAIL", false);
        }

        AppLog.logDebug("EltetecBaseDetailActivity", "detail appkey=" + appKey);
        logDetailView();
        registerContactLauncher();

        setContentView(getLayoutResId());
        setupEdgeToEdge(findViewById(R.id.eltetec_root_view));
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanupDetail();
    }

    private void setupListeners() {
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        confirmCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clicks that arrive before the first detail loads are ignored.
                if (detailData == null) {
                    return;
                }
                int actionState = getActionState();
                // State 1: non-CPI offers go straight to confirm. For CPI offers, the point
                // repository URL is checked as an installed package name, and an installed app
                // gets a toast instead of a confirm. State 0 does nothing on click.
                if (actionState == 1) {
                    if (!detailData.getSettings().getQuery().equals("CPI")) {
                        triggerConfirm(EltetecBaseDetailActivity.this);
                        return;
                    }
                    if (OfferwallUtils.isPackageInstalled(EltetecBaseDetailActivity.this,
                            detailData.getPointRepository().getUrl())) {
                        ToastUtils.makeToast(EltetecBaseDetailActivity.this,
                                R.string.eltetec_offerwall_already_installed).show();
                    } else {
                        triggerConfirm(EltetecBaseDetailActivity.this);
                    }
                } else if (actionState == 2) {
                    // State 2: a CPI app that is not installed gets a toast and the confirm flow
                    // is run again. Any other case runs the launch action.
                    if (detailData.getSettings().getQuery().equals("CPI")
                            && !OfferwallUtils.isPackageInstalled(
                            EltetecBaseDetailActivity.this,
                            detailData.getPointRepository().getUrl())) {
                        ToastUtils.makeToast(EltetecBaseDetailActivity.this,
                                R.string.eltetec_offerwall_not_installed).show();
                        triggerConfirm(EltetecBaseDetailActivity.this);
                        return;
                    }
                    triggerLaunch(EltetecBaseDetailActivity.this);
                }
            }
        });

        if (contactButton != null) {
            contactButton.setOnClickListener(v -> {
                Intent contactIntent;
                // Landscape-only offers open the landscape contact screen. Either one receives
                // userInfo, and its result returns through contactLauncher.
                if (OfferwallUtils.isLandscapeOnly(userInfo)) {
                    contactIntent = new Intent(EltetecBaseDetailActivity.this, EltetecContactLandscapeActivity.class);
                } else {
                    contactIntent = new Intent(EltetecBaseDetailActivity.this, EltetecContactActivity.class);
                }
                contactIntent.putExtra(UserInfo2.EXTRA_NAME, userInfo);
                contactLauncher.launch(contactIntent);
            });
        }

        if (footerLogo != null) {
            footerLogo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (detailData == null) {
                        return;
                    }
                    // The bottom URL is opened only when OfferwallUtils.isHttpUrl accepts it.
                    if (OfferwallUtils.isHttpUrl(
                            detailData.getConfig().getBottomURL())) {
                        OfferwallUtils.openViewIntent(
                                EltetecBaseDetailActivity.this,
                                detailData.getConfig().getBottomURL());
                    }
                }
            });
        }
    }

    private void logDetailView() {
        OfferwallUtils.applyOrientationByUiMode(this, userInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDetailOnResume();
    }

    /**
     * A missing userInfo or empty app key finishes the screen before any views or view models
     * exist. detailViewModel then stays null, so the later onResume skips its request.
     */
    private void init() {
        if (userInfo == null || TextUtils.isEmpty(appKey)) {
            finish();
            return;
        }

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // bindViews creates the view models, so it must run before observeViewModels.
        bindViews();
        setupListeners();
        observeViewModels();

        headerTitle.setText(getHeaderTitleText());
        if (AdNetworkChecker.isAppGroup910913(this)) {
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            headerTitle.setTypeface(headerTitle.getTypeface(), Typeface.BOLD);
        }
        dataLoaded = true;
    }

    private void bindViews() {
        headerContainer = findViewById(R.id.eltetec_header_container);
        backButton = findViewById(R.id.eltetec_back);
        typeContainer = findViewById(R.id.eltetec_type_container);
        headerTitle = findViewById(R.id.eltetec_header_title);
        typeView = findViewById(R.id.eltetec_type);
        titleView = findViewById(R.id.eltetec_title);
        contentView = findViewById(R.id.eltetec_content);
        bannerContainer = findViewById(R.id.eltetec_detail_banner_container);
        bannerImage = findViewById(R.id.eltetec_banner);
        iconImage = findViewById(R.id.eltetec_image_icon);
        rewardView = findViewById(R.id.eltetec_reward);
        confirmCard = findViewById(R.id.eltetec_confirm);
        confirmText = findViewById(R.id.eltetec_confirm_text);
        explanationView = findViewById(R.id.eltetec_explanation);
        noticeView = findViewById(R.id.eltetec_notice_desc);
        contactButton = findViewById(R.id.eltetec_contact);
        bannerLayout = findViewById(R.id.eltetec_layout_banner);
        bannerTitle = findViewById(R.id.eltetec_banner_title);
        footerContainer = findViewById(R.id.eltetec_footer_container);
        AppCompatTextView footerContact = findViewById(R.id.eltetec_footer_contact);
        footerLogo = findViewById(R.id.eltetec_footer_logo);
        // The contact label changes only for these two app groups. Other groups keep the layout's
        // text.
        if (footerContact != null) {
            if (AdNetworkChecker.isAppGroup911873(this)) {
                footerContact.setText(R.string.eltetec_offerwall_contact_spc);
            } else if (AdNetworkChecker.isAppGroup912021(this)) {
                footerContact.setText(R.string.eltetec_offerwall_contact_naverpay);
                footerContact.setTextColor(
                        androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_offerwall_naver_color));
            }
        }

        // The dialog, image loader and both view models are created once here and shared by every
        // observer and action.
        loadingDialog = TicketDialogs.createProgressDialog(this);
        imageLoader = new ImageLoader(this);
        actionViewModel = new OfferwallViewModel(this);
        detailViewModel = new OfferwallViewModel2(this);

        applyTitleGravity();
        applyFooterColor();
        setupExtraViews();
    }

    private void applyTitleGravity() {
        if (OfferwallUtils.hasExtraFlag(userInfo)) {
            headerTitle.setGravity(Gravity.START);
        }
    }

    /**
     * Hands the app key back to the caller with RESULT_OK before closing.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A confirm result carries a URL that is opened with a view intent.
     */
    private void onConfirmResult(ActionResult data) {
        if (data != null) {
            OfferwallUtils.openViewIntent(this, data.getUrl());
        }
    }

    /**
     * The same dialog is driven by setLoadingVisible for the detail view model, so a false from
     * either view model dismisses it.
     */
    private void setLoadingState(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogIfNonNull(loadingDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(loadingDialog);
        }
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithResult();
    }

    /**
     * The server message is shown first, then the app named by the point repository URL is
     * launched. A launch failure is printed and swallowed, and the screen stays open.
     */
    private void onLaunchResult(ActionResult data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getMessage())) {
            ToastUtils.makeShortToast(this, data.getMessage()).show();
        }
        try {
            OfferwallUtils.launchAppPackage(
                    this,
                    detailData.getPointRepository().getUrl()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For known codes, isCode11 codes record error.getExtra() as a completed app key and
     * isCode21To23 codes record it as a daily one, before the message toast.
     */
    private void handleActionError(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            int code = error.getCode();
            if (error.isKnownCode(code)) {
                if (error.isCode11(code)) {
                    OfferwallPrefs.getInstance().addAdCompletedAppKey(this, error.getExtra());
                } else if (error.isCode21To23(code)) {
                    OfferwallPrefs.getInstance().addAdDailyAppKey(this, error.getExtra());
                }
                ToastUtils.makeShortToast(this, error.getMessage()).show();
            } else if (code == 9999) {
                // The dialog's confirm button dismisses it and finishes with the result, which is
                // why this branch returns at once.
                TicketDialogs.createMessageDialog(this, error.getMessage(),
                        (dialog, which) -> onDialogConfirm(dialog, which)).show();
                return;
            } else {
                ToastUtils.makeShortToast(this, error.getMessage()).show();
            }
            // Code 88 keeps the screen open and 9999 finishes from its dialog; every other error,
            // or a null or empty-message error, falls through to finish with a result.
            if (code == 88) {
                return;
            }
        }
        finishWithResult();
    }

    /**
     * Acts only on RESULT_OK with extras present. A true force-close flag closes this screen
     * through OfferwallUtils.finishWithForceClose.
     */
    private void handleContactResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK
                || data == null
                || data.getExtras() == null) {
            return;
        }
        boolean forceClose = data.getBooleanExtra("ELTETEC_OFFERWALL_FORECE_CLOSE", false);
        if (forceClose) {
            OfferwallUtils.finishWithForceClose(this);
        }
    }

    public static void dispatchContactResult(EltetecBaseDetailActivity activity, ActivityResult result) {
        activity.handleContactResult(result);
    }

    private void setLoadingVisible(Boolean loading) {
        if (loading) {
            OfferwallUtils.showDialogIfNonNull(loadingDialog);
        } else {
            OfferwallUtils.dismissDialogIfNonNull(loadingDialog);
        }
    }

    /**
     * A failed detail load always closes the screen with no result set, showing the message first
     * when there is one.
     */
    private void showApiErrorAndFinish(ApiError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

    /**
     * All observers are bound to this activity's lifecycle: detail, detail error and detail
     * loading come from detailViewModel, and confirm, launch, error and loading come from
     * actionViewModel.
     */
    private void observeViewModels() {
        detailViewModel.getDetail()
                .observe(this, this::onDetailLoaded);
        detailViewModel.getResult()
                .observe(this, this::showApiErrorAndFinish);
        detailViewModel.getLoading()
                .observe(this, this::setLoadingVisible);
        actionViewModel.getAttpResult()
                .observe(this, this::onConfirmResult);
        actionViewModel.getCompResult()
                .observe(this, this::onLaunchResult);
        actionViewModel.getErrorLive()
                .observe(this, this::handleActionError);
        actionViewModel.getLoading()
                .observe(this, this::setLoadingState);
    }

    private void runConfirmAction() {
        OfferwallUtils.dispatchOfferClick(actionViewModel,this,userInfo,appKey);
    }

    private void runLaunchAction() {
        OfferwallUtils.dispatchOfferAction(actionViewModel, this, userInfo, appKey);
    }

    /**
     * Runs on every resume, so returning from an install, an app or the contact screen reloads the
     * detail and with it the button state.
     */
    private void refreshDetailOnResume() {
        if (detailViewModel != null) {
            detailViewModel.requestDetail(this, userInfo, appKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userInfo != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, userInfo);
        }
        // The app key and direct flag are saved beside userInfo because init finishes without the
        // app key and cleanupDetail depends on the flag.
        outState.putString("ELTETEC_OFFERWALL_APP_KEY", appKey);
        outState.putBoolean("ELTETEC_OFFERWALL_DIRECT_DETAIL", directDetail);
    }

    public void updateDetailViews() {
        if (detailData == null) {
            return;
        }

        if (headerContainer != null) {
            headerContainer.setVisibility(View.VISIBLE);
        }
        if (null != userInfo) {
            // A non-zero info code other than the timeout code replaces the theme colour, which
            // the reward text and the confirm button then use.
            int statusCode = OfferwallUtils.getInfoCode(userInfo);
            if (statusCode != 0 && statusCode != Constants.TIMEOUT_ERROR) {
                detailData.getConfig().setThemeColor(statusCode);
            }
        }

        // The banner is hidden when there is no icon URL, the offer is not featured, or
        // isTypeAtMostOne holds for userInfo. Otherwise the subclass height goes to bannerLayout
        // if present, else to the image itself.
        if (TextUtils.isEmpty(detailData.getApiService().getIconUrl())
                || !detailData.getApiService().isFeatured()
                || OfferwallUtils.isTypeAtMostOne(userInfo)) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            bannerImage.setVisibility(View.GONE);
        } else {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
                lp.height = getBannerHeight(screenWidth);
                bannerLayout.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams bannerLp = bannerImage.getLayoutParams();
                bannerLp.height = getBannerHeight(screenWidth);
                bannerImage.setLayoutParams(bannerLp);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            bannerImage.setVisibility(View.VISIBLE);
            imageLoader.loadInto(detailData.getApiService().getIconUrl(), bannerImage);
        }

        imageLoader.loadInto(detailData.getPointRepository().getImageUrl(), iconImage);
        int typeColor = OfferwallUtils.getOfferTypeColor(this, detailData.getSettings());
        // The type container's background must be a GradientDrawable. It gets a 1dp stroke in the
        // offer type colour.
        GradientDrawable drawable = (GradientDrawable) typeContainer.getBackground();
        drawable.setStroke(OfferwallUtils.dpToPxInt(this, 1.0f), typeColor);
        typeView.setTextColor(typeColor);
        typeView.setText(detailData.getSettings().getCursor());

        // Featured offers of type three show the description as their title. All others show the
        // point repository title.
        if (detailData.getApiService().isFeatured()
                && OfferwallUtils.isTypeThree(userInfo)) {
            if (bannerTitle != null) {
                bannerTitle.setText(detailData.getApiService().getDescription());
            }
            titleView.setText(detailData.getApiService().getDescription());
        } else {
            if (bannerTitle != null) {
                bannerTitle.setText(detailData.getPointRepository().getTitle());
            }
            titleView.setText(detailData.getPointRepository().getTitle());
        }

        // The content text comes from the thumbnail URL field, and the view is hidden when that is
        // empty.
        if (!TextUtils.isEmpty(detailData.getApiService().getThumbnailUrl())) {
            contentView.setText(detailData.getApiService().getThumbnailUrl());
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (rewardView != null) {
            rewardView.setText(getRewardText());
            // This app group forces a black reward. Otherwise the theme colour is applied only
            // after init has set dataLoaded.
            if (AdNetworkChecker.isAppGroup911608(this)) {
                rewardView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.eltetec_black));
            } else if (dataLoaded) {
                rewardView.setTextColor(detailData.getConfig().getThemeColor());
            }
        }

        explanationView.setText(detailData.getApiService().getBrand());
        if (noticeView != null) {
            noticeView.setText(detailData.getApiService().getLandingUrl());
        }
        // Subclass hook for the confirm text. setConfirmButtonText is available for it to fill in
        // the text and the colours.
        styleConfirmText(confirmText);

        if (!TextUtils.isEmpty(detailData.getConfig().getBottomTitle())) {
            footerLogo.setText(detailData.getConfig().getBottomTitle());
        }
    }
}
