/*
 * Application subclass that the rest of the app reaches through the static getInstance, which
 * onCreate sets. It keeps app-wide state in three places. The first is a foreground/background
 * status driven by an activity lifecycle counter. The second is a static navigation listener that
 * only receives updates when it is a MainActivity_Real. The third is a lazily opened private
 * SharedPreferences file behind typed getters and setters for login, device id, coin, banner,
 * popup and notification settings. getCommonUrl combines several of these values into one query
 * string, and clearCache empties the internal and external cache directories.
 */
package com.solsaza.zzamtoon_n;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.Const;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;

import java.io.File;
import java.util.UUID;

public class AppController extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppController mInstance;

    public interface INavigationListener {
        public void updateNavigation(boolean isFreeUp, ResUserBase resUserBase);

        public void onRefreshUserCoin(int coin);

        public void onRefresh();
    }

    public enum AppStatus {
        BACKGROUND,           // 어플리케이션 BackGround 상태
        RETURNED_TO_FOREGROUND, // 어플리케이션이 Background 에서 Foreground 로 최초 진입한 상태
        FOREGROUND;          // 어플리케이션 Foreground 상태
    }

    /**
     * Static, so one listener is shared app-wide; setNavigationListener replaces it and nothing in
     * this class clears it back to null.
     */
    public static INavigationListener mNavigationListener;

    public static void setNavigationListener(INavigationListener listener) {
        mNavigationListener = listener;
    }

    public static void updateNavigation(boolean isFreeUp, ResUserBase resUserBase) {
        // Forwards only when the listener is a MainActivity_Real. The log message calls
        // resUserBase.getMenu() before LogUtil checks its debug flag, so resUserBase and its menu
        // must be non-null whenever this branch runs.
        if (mNavigationListener != null && mNavigationListener instanceof MainActivity_Real) {
            LogUtil.i("AppController :: updateNavigation ::: last_img_path :: " + resUserBase.getMenu().last_img_path);
            mNavigationListener.updateNavigation(isFreeUp, resUserBase);
        }
    }

    public static void updateUserCoin(int coin) {
        // Uses the same MainActivity_Real filter as updateNavigation; the coin value is only
        // passed on to the listener, and setUserCoin is the method that saves it.
        if (mNavigationListener != null && mNavigationListener instanceof MainActivity_Real) {
            LogUtil.i("updateNavigation ::: mNavigationListener instanceof MainActivity_Real ");
            mNavigationListener.onRefreshUserCoin(coin);
        }
    }

    /**
     * Starts as BACKGROUND until the first activity starts; only IListenerAppStatus changes it
     * afterwards.
     */
    private AppStatus mAppStatus = AppStatus.BACKGROUND;

    public boolean isReturnedForeground() {
        // Compares by enum order, so both RETURNED_TO_FOREGROUND and FOREGROUND count as
        // foreground; reordering the AppStatus constants would change this result.
        boolean isForeground = mAppStatus.ordinal() > AppStatus.BACKGROUND.ordinal();
        LogUtil.e("isReturnedForeground :: isForeground :: " + isForeground);
        return isForeground;
    }

    public boolean isAppInBackground() {
        LogUtil.d("isAppInBackground :: mAppStatus :: " + mAppStatus);
        return mAppStatus == AppStatus.BACKGROUND;
    }

    /**
     * Registered once in onCreate; maps the number of started activities onto mAppStatus.
     */
    public class IListenerAppStatus implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities started but not yet stopped. Example: A starts (1,
         * RETURNED_TO_FOREGROUND), B starts (2, FOREGROUND), A stops (1, unchanged), B stops (0,
         * BACKGROUND).
         */
        private int running = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // 처음 포그라운드로 넘어오는 경우
            if (++running == 1) {
                // Set only on the 0 to 1 transition, so it marks the first start after being in
                // background; any further start moves the status on to FOREGROUND.
                mAppStatus = AppStatus.RETURNED_TO_FOREGROUND;

                // 이미 포그라운드인 상태
            } else if (running > 1) {
                mAppStatus = AppStatus.FOREGROUND;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }
        @Override
        public void onActivityPaused(Activity activity) {
        }
        @Override
        public void onActivityStopped(Activity activity) {
            // 모든 액티비티가 멈춤
            if (--running == 0) {
                // The app is treated as backgrounded only when every started activity has stopped.
                mAppStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }


    //Shared Preference
    private SharedPreferences mSharedPreference;

    private String mWebviewType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before other work so getInstance is usable as soon as the Application exists.
        mInstance = this;

        // getViewerType returns this field, and this class has no setter for it, so it stays
        // VIEWER_TYPE_WEBVIEW.
        mWebviewType = Const.VIEWER_TYPE_WEBVIEW;

        registerActivityLifecycleCallbacks(new IListenerAppStatus());

        MultiDex.install(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public SharedPreferences getSharedPreference() {
        // Opened once on first use, with the name from R.string.sharedPreference_name and
        // MODE_PRIVATE, then reused by every getter and setter below.
        if(mSharedPreference == null)
            mSharedPreference = getSharedPreferences(getString(R.string.sharedPreference_name), Context.MODE_PRIVATE);
        return mSharedPreference;
    }

    public String getIsFirst() {
        // Returns "Y" until setIsNotFirst has written "N".
        return getSharedPreference().getString(Const.FIRST_YN, "Y");
    }

    public void setIsNotFirst() {
        // commit writes synchronously on the calling thread, whereas the setters that use apply
        // write in the background.
        getSharedPreference().edit().putString(Const.FIRST_YN, "N").commit();
    }


    public String makeDeviceId() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = tm.getDeviceId();
        String s = tm.getSimSerialNumber();
        if(s == null) s = "0";
        String androidID = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Builds a UUID from three hashes: the ANDROID_ID hash fills the high 64 bits, and the low
        // 64 bits are the device id hash shifted into the upper half OR'd with the SIM serial
        // hash. With no SIM serial, s is "0", whose hashCode is 48.
        UUID u = new UUID (androidID.hashCode(), ((long)deviceID.hashCode() << 32) | s.hashCode());

        String deviceIdFinal = u.toString();
        LogUtil.d("makeDeviceID :: deviceId :: " + deviceIdFinal);

        // Stored so that getDeviceId_2 reuses it; calling makeDeviceId directly recomputes the id
        // and overwrites the stored value.
        getSharedPreference().edit().putString(Const.DEVICE_ID, deviceIdFinal).apply();
        return deviceIdFinal;
    }

    public String getDeviceId_2() {
        String deviceID = getSharedPreference().getString(Const.DEVICE_ID, "");
        // A missing or empty stored value triggers generation, so the first call also writes the
        // id to preferences.
        if(TextUtils.isEmpty(deviceID)) {
            deviceID = makeDeviceId();
        }
        return deviceID;
    }

    public String getAppVer() {
        return "2.1.1";
    }

    public void setLatestAppVer(String latestAppVer) {
        getSharedPreference().edit().putString(Const.APPVER_LATEST, latestAppVer).apply();
    }

    public String getLatestAppVer() {
        return getSharedPreference().getString(Const.APPVER_LATEST, "");
    }


    public void setUserCoin(int coin) {
        getSharedPreference().edit().putInt(Const.USER_COIN, coin).commit();
    }

    public int getUserCoin() {
        return getSharedPreference().getInt(Const.USER_COIN, 0);
    }


    public void setUserIdx(String userIdx) {
        getSharedPreference().edit().putString(Const.PARAM_USER_IDX, userIdx).commit();
    }

    public String getUserIdx() {
        return getSharedPreference().getString(Const.PARAM_USER_IDX, "");
    }


    public void setUserSecret(String secret) {
        getSharedPreference().edit().putString(Const.PARAM_SECRET, secret).commit();
    }

    public String getUserSecret() {
        return getSharedPreference().getString(Const.PARAM_SECRET, "");
    }

    public boolean getIsUserLogin(){
        // The user counts as logged in only when both the user index and the secret are non-empty;
        // removeUserInfo blanks both.
        return !TextUtils.isEmpty(getUserIdx()) && !TextUtils.isEmpty(getUserSecret());
    }


    public void setLoginType(String loginType) {
        getSharedPreference().edit().putString(Const.LOGIN_TYPE, loginType).apply();
    }

    public String getLoginType() {
        return getSharedPreference().getString(Const.LOGIN_TYPE, Const.LOGIN_TYPE_EMAIL);
    }


    public void setPushToken(String pushToken) {
        getSharedPreference().edit().putString(Const.PARAM_PUSH_TOKEN, pushToken).apply();
    }


    public String getPushToken() {
        return getSharedPreference().getString(Const.PARAM_PUSH_TOKEN, "");
    }

    //1회
    public int getLimitToday() {
        // -1 means nothing has been stored yet; otherwise it returns whatever int setLimitToday
        // last saved.
        return getSharedPreference().getInt(Const.EVENT_LIMIT_TODAY, -1);
    }

    //1회
    public void setLimitToday(int dayOfWeekGap) {
        getSharedPreference().edit().putInt(Const.EVENT_LIMIT_TODAY, dayOfWeekGap).commit();
    }

    //플로팅 배너 하루 한번 보기.
    public int getLimitTodayFloatingBanner() {
        // Same -1-means-unset rule as getLimitToday, under a separate key.
        return getSharedPreference().getInt(Const.FLOATING_LIMIT_TODAY, -1);
    }


    public void setLimitTodayFloatingBanner(int dayOfWeekGap) {
        getSharedPreference().edit().putInt(Const.FLOATING_LIMIT_TODAY, dayOfWeekGap).commit();
    }


    public void setFreeChargeShow(boolean show){
        getSharedPreference().edit().putBoolean(Const.FREE_CHARGE_SHOW, show).commit();
    }

    public boolean getFreeChargeShow(){
        // Defaults to false when setFreeChargeShow has never been called.
        return getSharedPreference().getBoolean(Const.FREE_CHARGE_SHOW, false);
    }


    public void setAdultYN(String adultVerify){
        getSharedPreference().edit().putString(Const.VERIFY_ADULT, adultVerify).commit();
    }

    public String getAdultYN(){
        // Falls back to DISPLAY_TYPE_DEFAULT, the same value removeUserInfo writes back.
        return getSharedPreference().getString(Const.VERIFY_ADULT, Const.DISPLAY_TYPE_DEFAULT);
    }


    public void setDisplayType(String displayType) {
        getSharedPreference().edit().putString(Const.PARAM_DISPLAY, displayType).commit();
    }

    public String getDisplayType() {
        // google 빌드는 항상 기본 노출 타입
        if ("google".contains("google")) return Const.DISPLAY_TYPE_DEFAULT;
        return getSharedPreference().getString(Const.PARAM_DISPLAY, Const.DISPLAY_TYPE_DEFAULT);
    }


    public void setNewMarkFreeTab(boolean isNewUp) {
        getSharedPreference().edit().putBoolean(Const.FREE_TAB_NEW_UP, isNewUp).commit();
    }

    public boolean getNewMarkFreeTab() {
        return getSharedPreference().getBoolean(Const.FREE_TAB_NEW_UP, false);
    }

    //코인 사용여부 안내팝업 보이지 않음 체크한지 안한지
    public void setNoMoreConfirmConsume(boolean isNoMore) {
        getSharedPreference().edit().putBoolean(Const.CONSUNE_COIN_POPUP, isNoMore).commit();
    }

    public boolean getConfirmConsumePopup() {
        // Reads the key that setNoMoreConfirmConsume writes and returns that stored flag
        // unchanged; it is true when nothing has been stored.
        return getSharedPreference().getBoolean(Const.CONSUNE_COIN_POPUP, true);
    }

    public void setNotiEvent(boolean eventNotiYN) {
        getSharedPreference().edit().putBoolean(Const.PARAM_NOTI_EVENT, eventNotiYN).commit();
    }

    public boolean getNotiEvent(){
        // Defaults to true when setNotiEvent has never been called.
        return getSharedPreference().getBoolean(Const.PARAM_NOTI_EVENT, true);
    }


    public String getStoreType() {
        return getResources().getString(R.string.store_type);
    }

    public String getDeviceOsVer() {
        return Build.VERSION.RELEASE;
    }


    public void setPushIdx(String pushIdx) {
        LogUtil.e("setPushIdx :: pushIdx");
        getSharedPreference().edit().putString(Const.PUSH_IDX, pushIdx).commit();
    }

    public String getPushIdx() {
        return getSharedPreference().getString(Const.PUSH_IDX, "");
    }

    public String getUpdateURL() {
        return getString(R.string.update_url);
    }


    public String getViewerType() {
        LogUtil.d("getViewerType :: mWebviewType :: " + mWebviewType);
        return mWebviewType;
    }


    public String getCommonUrl(String url) {
        // Always appends "?", so url must not already contain a query. For url u, the result is
        // u?os=A&os_ver=…&app_ver=…&display=N&store_type=…&device_id=…&user_idx=…&secret=….
        // display is always N because getDisplayType always returns the default, and getDeviceId_2
        // may generate and store the device id during this call.
        StringBuffer sb = new StringBuffer(url + "?");
        sb.append("os=" + Const.OS + "&")
                .append("os_ver=" + getDeviceOsVer() + "&")
                .append("app_ver=" + getAppVer() + "&")
                .append("display=" + getDisplayType() + "&")
                .append("store_type=" + getStoreType() + "&")
                .append("device_id=" + getDeviceId_2() + "&")
                .append("user_idx=" + getUserIdx() + "&")
                .append("secret=" + getUserSecret());

        return sb.toString();
    }


    public void removeUserInfo() {
        setUserIdx("");
        setUserSecret("");
        setAdultYN(Const.DISPLAY_TYPE_DEFAULT);
        setDisplayType(Const.DISPLAY_TYPE_DEFAULT);
        // Calls the static listener with no null check, so a non-null listener must have been
        // registered through setNavigationListener first.
        mNavigationListener.onRefresh();
    }


    //cache 부분
    public void clearCache() {
        File cacheDir = getCacheDir();
        LogUtil.d("clearCache :: getCacheDir().getAbsolutePath() :: " + cacheDir.getAbsolutePath());
        // deleteDir returns without action for a null or non-directory argument.
        deleteDir(cacheDir);


        File cacheExternalDir = getExternalCacheDir();
        // The log message calls getAbsolutePath before deleteDir's null check runs, so
        // getExternalCacheDir must return a non-null directory here.
        LogUtil.d("clearCache :: getExternalCacheDir().getAbsolutePath() :: " + cacheExternalDir.getAbsolutePath());
        deleteDir(cacheExternalDir);


    }

    public static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;

        LogUtil.i("deleteDir :: isDirectory ");
        File[] files = dir.listFiles();

        LogUtil.i("deleteDir :: isDirectory length :: " + files.length);
        // Recurses into subdirectories and deletes only plain files, so every directory, including
        // dir itself, stays in place but is emptied.
        for (int i = 0; i < files.length; ++i) {
            if (files[i].isDirectory())
                deleteDir(files[i]);
            else
                files[i].delete();
        }
    }

}
