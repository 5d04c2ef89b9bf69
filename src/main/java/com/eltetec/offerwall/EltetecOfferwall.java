/*
 * Holds one process-wide offerwall setup and turns it into screens. init stores the publisher and
 * user keys in preferences, builds the UserInfo2 config and takes a one-shot battery snapshot; for
 * some app groups it also prepares a progress dialog and an InitRequester. The public setters then
 * adjust the config's view info, but only after init has created it. The start methods and
 * getEltetecOfferwallView rewrite display flags, then pick an activity or tab view from the stored
 * publisher key and hand the config to it. OfferwallInitListener reads and writes the dialog,
 * config and agreement state through the static accessors.
 */
package com.eltetec.offerwall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.core.TicketDialogs;
import com.eltetec.offerwall.core.CustomOfferTab;
import com.eltetec.offerwall.core.SupportMenu;
import com.eltetec.offerwall.core.OfferwallInitializer;
import com.eltetec.offerwall.core.AppLog;
import com.eltetec.offerwall.core.CustomTab;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.AdPointRequest;
import com.eltetec.offerwall.core.AgreeState;
import com.eltetec.offerwall.core.OfferwallCallback;
import com.eltetec.offerwall.core.HanaTabView;
import com.eltetec.offerwall.core.ScrollTabAdapter;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.IbkOfferwallTabs;
import com.eltetec.offerwall.core.OfferwallPrefs;
import com.eltetec.offerwall.core.InitRequester;
import com.eltetec.offerwall.core.AdNetworkChecker;
import com.eltetec.offerwall.core.CustomTab2;
import com.eltetec.offerwall.core.DefaultTabView;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryActivity;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusActivity;
import com.eltetec.offerwall.ui.custom.hana.EltetecHanaActivity;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKActivity;
import com.eltetec.offerwall.ui.custom.lezhin.EltetecLezhinActivity;
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointActivity;
import com.eltetec.offerwall.ui.custom.naverPay.EltetecNaverPayActivity;
import com.eltetec.offerwall.ui.custom.naverPay.EltetecNaverPayTabView;
import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import androidx.appcompat.app.AppCompatDelegate;

public class EltetecOfferwall {
    /**
     * Created on the first getInstance call and kept for the process, so every field below lives
     * on this one shared object.
     */
    private static EltetecOfferwall instance;

    /**
     * Category values are passed by setOfferwallCategory to the config unchanged; this class never
     * checks their range.
     */
    public static final int CATEGORY_FINANCE = 1;
    public static final int CATEGORY_CPA = 2;
    public static final int CATEGORY_SOCIAL = 3;
    public static final int CATEGORY_CPS = 4;
    public static final int CATEGORY_SIMPLE = 5;
    public static final int CATEGORY_GAME = 6;

    /**
     * Dark-mode choices for setDarkMode; any other number leaves the stored mode as it was.
     */
    public static final int AUTO = 0;
    public static final int LIGHT = 1;
    public static final int DARK = 2;

    /**
     * Layout types. updateDisplayFlags treats every type other than 1 (BAR_TYPE) as portrait with
     * ad detail on, and applyOfferwallState forces BAR_PREMIUM_TYPE or PREMIUM_TYPE for some app
     * groups.
     */
    public static final int BAR_TYPE = 1;
    public static final int BAR_PREMIUM_TYPE = 2;
    public static final int PREMIUM_TYPE = 3;

    /**
     * Null until init runs. The setters guard it with OfferwallUtils checks and do nothing before
     * init; the start methods and getEltetecOfferwallView show the not-found message instead.
     */
    private UserInfo2 config;
    /**
     * Last tab view built by getEltetecOfferwallView; destroyView and refreshOfferwall act on it
     * and do nothing while it is null.
     */
    private EltetecBaseTabView tabView;
    /**
     * The dialog and the initializer are only created in init for the app groups matched by
     * isAppGroup910693Or910913. Otherwise both stay null, and openInitializedOfferwall does
     * nothing.
     */
    private Dialog dialog;
    private InitRequester initializer;
    /**
     * Set by OfferwallInitListener after a successful init request; a null result is stored as a
     * new AgreeState.
     */
    private AgreeState userInfo;

    /**
     * Reads one battery broadcast, stores a text summary on the config and then unregisters
     * itself, so each init call yields a single snapshot.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or action would throw in the equals call below, so such broadcasts are
            // ignored and the receiver stays registered.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            try {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the
                // current battery state without waiting for a change.
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    // 외부 전원 와 배터리 관련 정보 가져옴 (전원단자 연결 등...)
                    // 상태, 온도, 기술, 전압, 충전 여부
                    int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    // Missing extras fall back to 0 (false for present, null for technology), so a
                    // partial intent still produces a complete string.
                    int iconSmall = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                    int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                    // Example: level 80, scale 100 and plugged 2 give
                    // "...,level:80,plugged:USB,...,scale:100,..." in the stored summary.
                    String batteryInfo = "health:" + health + ",icon:" + iconSmall +
                            ",level:" + level + ",plugged:" +
                            describePowerSource(EltetecOfferwall.this, plugged) +
                            ",present:" + present + ",scale:" + scale +
                            ",status:" + status + ",technology:" + tech +
                            ",temperature:" + temperature + ",voltage:" + voltage;

                    // The summary is kept only when a config exists. The receiver unregisters
                    // either way, so a snapshot that arrives without a config is lost.
                    if (getConfig(EltetecOfferwall.this) != null) {
                        getConfig(EltetecOfferwall.this).setBattery(batteryInfo);
                        getConfig(EltetecOfferwall.this).setBatteryPlugged(describePowerSource(EltetecOfferwall.this, plugged));
                        getConfig(EltetecOfferwall.this).setBatteryPresent(String.valueOf(present));
                    }
                }
                // Unregistering after the first matching broadcast makes the snapshot one-shot;
                // each later init registers the receiver again. Any exception in this block is
                // printed and swallowed.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * These static accessors let OfferwallInitListener, which only holds a reference to this
     * object, read and replace its private dialog, agreement state and config.
     */
    public static Dialog getDialog(EltetecOfferwall offerwall) {
        return offerwall.dialog;
    }

    public static AgreeState getUserInfo(EltetecOfferwall offerwall) {
        return offerwall.userInfo;
    }

    public static UserInfo2 getConfig(EltetecOfferwall offerwall) {
        return offerwall.config;
    }

    /**
     * Returns the state it just stored, so a caller can use the value directly.
     */
    public static AgreeState setUserInfo(EltetecOfferwall offerwall, AgreeState agreeState) {
        offerwall.userInfo = agreeState;
        return agreeState;
    }

    public static EltetecOfferwall getInstance() {
        if (instance == null) {
            instance = new EltetecOfferwall();
        }

        return instance;
    }

    /**
     * Order matters here. The keys go to preferences first because the privacy check below and the
     * screen choice in the start methods read them back from there. config is replaced last, so a
     * repeated init drops every setting made through the setters before it.
     */
    public void init(Context context, String publisherId, String rewardItemKey) {
        AppLog.logDebug("EltetecOfferwall", "init - pubkey=" + publisherId + ", usrkey=" + rewardItemKey);
        // 바뀐 값 저장
        OfferwallPrefs.getInstance().setPubKey(context, publisherId);
        OfferwallPrefs.getInstance().setUserKey(context, rewardItemKey);
        // For this app group, a stored privacy-agree id that differs from the new user key clears
        // the agreement, so a different user must agree again. A null id leaves the agreement
        // untouched.
        if (AdNetworkChecker.isAppGroup911873(context)) {
            String privacyAgreeId = OfferwallPrefs.getInstance().getPrivacyAgreeId(context);
            // userKey가 동일하지 않은경우는 최초 수신 동의 여부를 체크 한다.
            if (privacyAgreeId != null && !OfferwallPrefs.getInstance().getUserKey(context).equals(privacyAgreeId)) {
                OfferwallPrefs.getInstance().setPrivacyAgree(context, false);
            }
        }

        // The battery snapshot is requested before the new config exists, so storing it depends on
        // the broadcast being handled after config is assigned.
        registerBatteryReceiver(context);
        // Clears the stored close-list flag so a new session does not start from one closed
        // earlier.
        clearCachedState(context);

        config = new UserInfo2(publisherId, rewardItemKey);
        // Only these app groups open through InitRequester. Its listener decides later which
        // screen to show, once the request returns.
        if (AdNetworkChecker.isAppGroup910693Or910913(context)) {
            dialog = TicketDialogs.createProgressDialog(context);
            initializer = new InitRequester(context, new OfferwallInitListener(EltetecOfferwall.this, context));
        }
    }

    /**
     * Offerwall Category를 설정할 수 있다.
     */
    public void setOfferwallCategory(int category) {
        // Unlike the other setters, only a null check guards this, so the category is stored as
        // soon as init has run.
        if (config != null) {
            config.setCategory(category);
        }
    }

    /**
     * Offerwall Title Text를 설정할 수 있다.
     */
    public void setOfferwallTitle(String title) {
        // hasInfo guards the publisher part used below, so a title or color set before init is
        // dropped.
        if (OfferwallUtils.hasInfo(config)) {
            config.getPublisher().setNavigationTitle(title);
        }
    }

    /**
     * Offerwall Title Theme Color를 설정할 수 있다.
     */
    public void setOfferwallThemeColor(String themeColor) {
        if (OfferwallUtils.hasInfo(config)) {
            config.getPublisher().setThemeColorFromHex(themeColor);
        }
    }

    /**
     * Screen start can override this value: updateDisplayFlags turns ad detail on for non-1 types
     * and off in landscape.
     */
    public void setAdDetail(boolean url) {
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setAdDetail(url);
        }
    }

    /**
     * 오퍼월 목록에서 최하단 Cursor에서 Scroll Top button 생성여부 설정
     */
    public void setEnableScrollTopButton(boolean enableScrollTopButton) {
        // Like the other view setters, this does nothing until hasStatus accepts the config
        // created by init.
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setEnableScrollToButton(enableScrollTopButton);
        }
    }

    public void setEnableTab(boolean enableTab) {
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setEnableTab(enableTab);
        }
    }

    /**
     * CPS 카테고리 비활성화.
     */
    public void setDisableCPS(boolean disableCPS) {
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setDisableCPS(disableCPS);
        }
    }

    /**
     * 다크 테마 설정
     *
     * @param darkMode 다크모드 설정
     */
    public void setDarkMode(int darkMode) {
        // Numbers other than AUTO, LIGHT or DARK are ignored rather than stored.
        if (OfferwallUtils.hasStatus(config)) {
            if (darkMode == DARK) {
                config.getViewInfo().setDarkMode(DARK);
            } else if (darkMode == LIGHT) {
                config.getViewInfo().setDarkMode(LIGHT);
            } else if (darkMode == AUTO) {
                config.getViewInfo().setDarkMode(AUTO);
            }
        }
    }

    /**
     * 오퍼월 화면방향 가로모드 설정
     *
     * @param l true 가로, false 세로
     */
    public void setOrientationLandscape(boolean l) {
        // Only kept for type 1; updateDisplayFlags resets orientation to portrait for any other
        // type when a screen starts.
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setOrientationLandscape(l);
        }
    }

    /**
     * When set, getEltetecOfferwallView returns null and closes. On the activity path,
     * applyOfferwallState turns ad detail off in landscape, if no app group matched.
     */
    public void setOfferwallUnity(boolean u) {
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setUnity(u);
        }
    }

    public void setOfferwallType(int t) {
        if (OfferwallUtils.hasStatus(config)) {
            config.getViewInfo().setOfferwallType(t);
        }
    }

    /**
     * Runs at the start of init and of each screen entry, so a close flag left by an earlier
     * session never carries over.
     */
    private void clearCachedState(Context context) {
        OfferwallPrefs.getInstance().setCloseOfferwallList(context, false);
    }

    /**
     * Example: type 2 with landscape true ends as portrait with ad detail on, while type 1 with
     * landscape true stays landscape with ad detail off. The activity path runs
     * applyOfferwallState after this, so app-group settings win over these flags.
     */
    private void updateDisplayFlags() {
        if (config.getViewInfo().getOfferwallType() != 1) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
        }
        if (config.getViewInfo().isOrientationLandscape()) {
            config.getViewInfo().setAdDetail(false);
        }
        applyFirstRunDefaults();
    }

    // Fixed view settings for publishers with customized screens
    private void applyOfferwallState(Context context) {
        // Only the first matching branch applies, and the isUnity branch is reached only when no
        // app group matched. Each branch overwrites values the publisher may have set, so for
        // these groups those setters have no effect.
        if (AdNetworkChecker.isAppGroup912021(context)) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
            config.getViewInfo().setEnableTab(false);
            config.getViewInfo().setDisableCPS(false);
            config.getViewInfo().setLeftTitle(false);
            config.getViewInfo().setOfferwallType(BAR_PREMIUM_TYPE);
            config.getViewInfo().setDarkMode(LIGHT);
            // An update value of 2 also passes the below-1 test in applyFirstRunDefaults, so later
            // starts keep the recorded dark mode unchanged.
            config.getViewInfo().setUpdateDarkMode(2);
        } else if (AdNetworkChecker.isAppGroup911088(context) || AdNetworkChecker.isAnyAppGroupInstalled(context)) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
            config.getViewInfo().setEnableTab(true);
            config.getViewInfo().setDisableCPS(false);
            config.getViewInfo().setOfferwallType(BAR_PREMIUM_TYPE);
        } else if (AdNetworkChecker.isAppGroup910693(context)) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
            config.getViewInfo().setLeftTitle(true);
            config.getViewInfo().setUpdateDarkMode(2);
        } else if (AdNetworkChecker.isAppGroup910913(context)) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
            config.getViewInfo().setLeftTitle(false);
            config.getViewInfo().setUpdateDarkMode(2);
        } else if (AdNetworkChecker.isAppGroup911585(context)) {
            config.getViewInfo().setOrientationLandscape(false);
            config.getViewInfo().setAdDetail(true);
            config.getViewInfo().setLeftTitle(false);
            config.getViewInfo().setEnableTab(true);
            config.getViewInfo().setOfferwallType(PREMIUM_TYPE);
        } else if (config.getViewInfo().isUnity()) {
            if (config.getViewInfo().isOrientationLandscape()) {
                config.getViewInfo().setAdDetail(false);
            }
            config.getViewInfo().setUpdateDarkMode(2);
        }
    }

    /**
     * Records the app's default night mode once. The update value goes from below 1 to 1, and
     * every later call then skips this branch.
     */
    private void applyFirstRunDefaults() {
        if (config.getViewInfo().getUpdateDarkMode() < 1) {
            config.getViewInfo().setCurrentDarkMode(AppCompatDelegate.getDefaultNightMode());
            config.getViewInfo().setUpdateDarkMode(1);
        }
    }

    /**
     * Failures are printed and ignored, so init continues without a battery snapshot.
     */
    private void registerBatteryReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDetailWithAppKey(Context context, String appKey) {
        // The detail activity opens only after OfferwallInitializer reports success. On failure a
        // toast is shown and nothing opens.
        new OfferwallInitializer().initializeAsync(context, config, new OfferwallCallback() {
            @Override
            public void onFailure() {
                ToastUtils.makeToast(context, R.string.eltetec_offerwall_adid_not_found).show();
            }

            @Override
            public void onSuccess() {
                Intent i = new Intent(context, EltetecDefaultDetailActivity.class);
                // getConfig is read when the callback runs, so a config replaced by a later init
                // is the one that gets sent.
                i.putExtra(UserInfo2.EXTRA_NAME, getConfig(EltetecOfferwall.this));
                i.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
                i.putExtra("ELTETEC_OFFERWALL_DIRECT_DETAIL", true);
                // NEW_TASK lets the launch work from an application context, which has no activity
                // task of its own.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    /**
     * 오퍼월 Activity로 이동
     *
     * @param context Application context
     */
    public void startEltetecOfferwallActivity(Context context) {
        // Without a ready config nothing opens; the user sees the not-found message instead.
        if (!OfferwallUtils.hasStatus(config)) {
            OfferwallUtils.showInfoNotFound(context);
            return;
        }

        // The steps run in this order. The close flag is cleared, flags are derived from type and
        // orientation, app-group overrides are applied, and view type false marks an activity
        // launch rather than an embedded view.
        clearCachedState(context);
        updateDisplayFlags();
        applyOfferwallState(context);
        config.getViewInfo().setViewType(false);

        // These groups skip the switch below. openInitializedOfferwall shows the dialog and sends
        // the init request, and OfferwallInitListener opens the screen.
        if (AdNetworkChecker.isAppGroup910693Or910913(context)) {
            openInitializedOfferwall(context);
            return;
        }

        Intent i;
        // The key comes from preferences written by init, not from config.
        String pub_key = OfferwallPrefs.getInstance().getPubKey(context);
        // Chooses the screen by the stored publisher key; an unlisted key gets the default screen.
        // The same key sets must stay in step with the tab views in getEltetecOfferwallView.
        switch (pub_key) {
            case "911088":
                i = new Intent(context, EltetecLpointActivity.class);
                break;
            case "911610":
            case "911608":
            case "911917":
            case "911915":
            case "912072":
            case "912076":
            case "911151":
            case "911896":
            case "911168":
            case "911566":
            case "912070":
            case "911403":
                i = new Intent(context, EltetecCategoryActivity.class);
                break;
            case "911585":
            case "911606":
                i = new Intent(context, EltetecIBKActivity.class);
                break;
            case "910620":
                i = new Intent(context, EltetecLezhinActivity.class);
                break;
            case "910676":
                i = new Intent(context, EltetecFanPlusActivity.class);
                break;
            case "910889":
                i = new Intent(context, EltetecHanaActivity.class);
                break;
            case "911988":
            case "912021":
                i = new Intent(context, EltetecNaverPayActivity.class);
                break;
            // 그외 일반 기본 클래스
            default:
                i = new Intent(context, EltetecDefaultActivity.class);
                break;
        }
        // The config travels as an extra under UserInfo2.EXTRA_NAME, so the chosen activity reads
        // its settings from the Intent.
        i.putExtra(UserInfo2.EXTRA_NAME, config);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 문의 Activity로 이동
     *
     * @param context
     */
    public void startEltetecContactActivity(Context context) {
        if (!OfferwallUtils.hasStatus(config)) {
            OfferwallUtils.showInfoNotFound(context);
            return;
        }

        clearCachedState(context);
        config.getViewInfo().setViewType(false);

        // The contact screen skips updateDisplayFlags and the app-group overrides. It waits for
        // OfferwallInitializer, and on failure shows a toast without opening anything.
        new OfferwallInitializer().initializeAsync(context, config, new OfferwallCallback() {
            @Override
            public void onFailure() {
                ToastUtils.makeToast(context, R.string.eltetec_offerwall_permission_dialog_finish)
                        .show();
            }

            @Override
            public void onSuccess() {
                Intent i;
                // isLandscapeOnly chooses between the landscape and the portrait layout of the
                // contact screen.
                if (OfferwallUtils.isLandscapeOnly(getConfig(EltetecOfferwall.this))) {
                    i = new Intent(context, EltetecContactLandscapeActivity.class);
                } else {
                    i = new Intent(context, EltetecContactActivity.class);
                }
                // The contact type is sent as the enum ordinal, so the receiving side has to map
                // it back by position.
                i.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", SupportMenu.contact.ordinal());
                i.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", context.getString(R.string.eltetec_offerwall_contact_title));
                i.putExtra("ELTETEC_OFFERWALL_DIRECT_CONTACT", true);
                i.putExtra(UserInfo2.EXTRA_NAME, getConfig(EltetecOfferwall.this));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    /**
     * 오퍼월 상세 Activity로 이동
     *
     * @param context Application context
     * @param appKey  해당 광고아이디 APP_KEY값
     */
    public void startEltetecOfferwallDetailActivity(Context context, String appKey) {
        if (!OfferwallUtils.hasStatus(config)) {
            OfferwallUtils.showInfoNotFound(context);
            return;
        }

        clearCachedState(context);
        config.getViewInfo().setViewType(false);

        // The key is checked after clearCachedState and setViewType, so those two steps still run
        // when the key is empty.
        if (TextUtils.isEmpty(appKey)) {
            ToastUtils.makeToast(context, R.string.eltetec_offerwall_appkey_not_found).show();
            return;
        }

        openDetailWithAppKey(context, appKey);
    }

    private void openInitializedOfferwall(Context context) {
        if (initializer != null) {
            // The dialog appears before the request; OfferwallInitListener dismisses it on success
            // and on error.
            OfferwallUtils.showDialogIfNonNull(dialog);
            initializer.requestInit(context, config);
        }
    }

    /**
     * Builds an embedded view instead of starting an activity. With no ready config, or with the
     * isUnity flag set, it calls listener.onClose and returns null, so callers must handle null.
     */
    public View getEltetecOfferwallView(FragmentActivity fragment, EltetecCloseImpl listener) {
        if (!OfferwallUtils.hasStatus(config)) {
            OfferwallUtils.showInfoNotFound(fragment);
            listener.onClose();
            return null;
        }

        clearCachedState(fragment);
        if (config.getViewInfo().isUnity()) {
            listener.onClose();
            return null;
        }

        updateDisplayFlags();
        // View type true marks this embedded path, unlike false in the start methods.
        config.getViewInfo().setViewType(true);
        String pub_key = OfferwallPrefs.getInstance().getPubKey(fragment);
        switch (pub_key) {
            case "911585":
            case "911606":
                // Only this key set gets the app-group overrides on the embedded path; the other
                // views keep the flags from updateDisplayFlags.
                applyOfferwallState(fragment);
                tabView = new IbkOfferwallTabs(fragment, config);
                break;
            case "912021":
            case "911988":
                tabView = new EltetecNaverPayTabView(fragment, config, null);
                break;
            case "911151":
            case "911403":
            case "911608":
            case "911610":
            case "911896":
            case "911168":
            case "911566":
            case "911917":
            case "911915":
            case "912070":
            case "912072":
            case "912076":
                tabView = new ScrollTabAdapter(fragment, config);
                break;
            case "911088":
                tabView = new CustomOfferTab(fragment, config);
                break;
            case "910676":
                tabView = new CustomTab(fragment, config);
                break;
            case "910620":
                tabView = new CustomTab2(fragment, config);
                break;
            case "910889":
                tabView = new HanaTabView(fragment, config);
                break;
            default:
                tabView = new DefaultTabView(fragment, config);
                break;
        }

        // The tab view is stored before its view is returned, so destroyView and refreshOfferwall
        // later reach this same instance.
        return tabView.getView(listener);
    }

    /**
     * Static bridge that lets the battery receiver turn the plugged code into text.
     */
    public static String describePowerSource(EltetecOfferwall offerwall, int plugged) {
        return offerwall.getPowerSourceName(plugged);
    }

    private String getPowerSourceName(int plugged) {
        // Codes 1 and 2 match BatteryManager.BATTERY_PLUGGED_AC and BATTERY_PLUGGED_USB. Every
        // other code, such as 0 for unplugged or 4 for wireless, gives Unknown.
        if (plugged == 1) {
            return "AC";
        } else if (plugged == 2) {
            return "USB";
        }
        return "Unknown";
    }

    public void destroyView() {
        if (tabView != null) {
            tabView.destroyView();
        }
    }

    public void refreshOfferwall() {
        if (tabView != null) {
            tabView.refreshOfferwall();
        }
    }

    public void getAdPoint(Context context, String appKey, EltetecAdPointImpl listener) {
        // A null listener or an empty appKey returns without any callback.
        if (listener == null || TextUtils.isEmpty(appKey)) {
            return;
        }

        // App groups outside these three checks get an empty EltetecAdPointInfo at once, without
        // any network request.
        if (!AdNetworkChecker.isAppGroup911088(context)
                && !AdNetworkChecker.isAppGroup911585(context)
                && !AdNetworkChecker.isAnyAppGroupInstalled(context)) {
            listener.onReceivePoint(new EltetecAdPointInfo());
            return;
        }

        new AdPointRequest(context, appKey, listener).load();
    }

    //------------------------------------------------------------
    // Use the platform's default trust store for HTTPS connections
    //------------------------------------------------------------
    @SuppressLint("TrulyRandom")
    private void useDefaultTrustStore() {
        try {
            // Initializing with a null KeyStore makes the factory use the platform's default
            // trusted certificates. The new factory becomes the default for every later
            // HttpsURLConnection in the process, and any exception leaves the previous default in
            // place.
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            return;
        }
    }
}
