/*
 * Wraps one private SharedPreferences file holding keys, consent flags, an ad point timestamp and
 * two sets of ad app keys, reached through a lazily created singleton. Every access looks the file
 * up again from the passed Context, and writes use apply, so later reads in the same process see
 * them at once while disk writes happen later. The daily set is tied to a stored date:
 * addAdDailyAppKey first calls resetAdDailyIfExpired, which clears the set when the saved date is
 * missing, unparsable or not today, and then stamps today and adds the key.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class OfferwallPrefs {
    private static final String PREFS_NAME = "eltetec_offerwall.preference";

    private static final String KEY_PUBKEY = "PREF_ELTETEC_PUBKEY";
    private static final String KEY_USERKEY = "PREF_ELTETEC_USERKEY";
    private static final String KEY_ADVID = "PREF_ELTETEC_ADVID";

    private static final String KEY_PRIVACY_AGREE = "PREF_ELTETEC_PRIVACY_AGREE";
    private static final String KEY_PRIVACY_AGREE_ID = "PREF_ELTETEC_PRIVACY_AGREE_ID";
    private static final String KEY_CLOSE_OFFERWALL_LIST = "PREF_ELTETEC_CLOSE_OFFERWALL_LIST";

    private static final String KEY_AD_DAILY_TIME = "PREF_ELTETEC_AD_DAILY_TIME";
    private static final String KEY_AD_DAILY_APPKEY_ARRAY = "PREF_ELTETEC_AD_DAILY_APPKEY_ARRAY";
    private static final String KEY_AD_COMPLETED_APPKEY_ARRAY = "PREF_ELTETEC_AD_COMPLETED_APPKEY_ARRAY";
    private static final String KEY_ATTP_APPKEY = "PREF_ELTETEC_ATTP_APPKEY";

    private static final String KEY_AD_POINT_TIME = "PREF_ELTETEC_AD_POINT_TIME";
    private static final String KEY_AD_POINT_DATA = "PREF_ELTETEC_AD_POINT_DATA";

    private static final String KEY_KT_TICKET_NEW = "PREF_ELTETEC_KT_TICKET_NEW";

    private static OfferwallPrefs instance;

    /**
     * The instance holds no data of its own; everything lives in SharedPreferences, so the
     * singleton is only a shared access point.
     */
    public static OfferwallPrefs getInstance() {
        if (instance == null) {
            instance = new OfferwallPrefs();
        }
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /* ================= PUB KEY / USER KEY / ADVID ================= */

    public String getPubKey(Context context) {
        // Returns an empty string, not null, when no key has been saved.
        return getPrefs(context).getString(KEY_PUBKEY, "");
    }

    public void setPubKey(Context context, String pubKey) {
        getPrefs(context).edit().putString(KEY_PUBKEY, pubKey).apply();
    }

    public String getUserKey(Context context) {
        return getPrefs(context).getString(KEY_USERKEY, "");
    }

    public void setUserKey(Context context, String userKey) {
        getPrefs(context).edit().putString(KEY_USERKEY, userKey).apply();
    }

    public void setAdvIdEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean(KEY_ADVID, enabled).apply();
    }

    public boolean isAdvIdEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_ADVID, false);
    }

    public void setAdPointData(Context context, String data) {
        getPrefs(context).edit().putString(KEY_AD_POINT_DATA, data).apply();
    }

    public String getAdPointData(Context context) {
        return getPrefs(context).getString(KEY_AD_POINT_DATA, "");
    }

    public void setAttpAppKey(Context context, String key) {
        // An empty or null key is ignored, so the earlier value is kept rather than cleared.
        if (!TextUtils.isEmpty(key)) {
            getPrefs(context).edit().putString(KEY_ATTP_APPKEY, key).apply();
        }
    }

    public String getAttpAppKey(Context context) {
        return getPrefs(context).getString(KEY_ATTP_APPKEY, "");
    }

    /* ================= PRIVACY ================= */

    public boolean isPrivacyAgree(Context context) {
        return getPrefs(context).getBoolean(KEY_PRIVACY_AGREE, false);
    }

    public void setPrivacyAgree(Context context, boolean agree) {
        getPrefs(context).edit().putBoolean(KEY_PRIVACY_AGREE, agree).apply();
    }

    public String getPrivacyAgreeId(Context context) {
        // Returns null, unlike the other string getters, when no ID was stored.
        return getPrefs(context).getString(KEY_PRIVACY_AGREE_ID, null);
    }

    public void setPrivacyAgreeId(Context context, String id) {
        getPrefs(context).edit().putString(KEY_PRIVACY_AGREE_ID, id).apply();
    }

    /* ================= AD DAILY ================= */

    @SuppressLint("SimpleDateFormat")
    public void resetAdDailyIfExpired(Context context) {
        String lastDate = getAdDailyTime(context);
        String todayDate = todayDate();

        // No saved date means no daily record yet; resetting still clears any leftover set.
        if (TextUtils.isEmpty(lastDate)) {
            resetDaily(context);
            return;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            Date lastTime = sdf.parse(lastDate);
            Date todayTime = sdf.parse(todayDate);

            if (lastTime != null && todayTime != null) {
                // Both values parse to local midnight, so the millisecond gap divided by 86400
                // seconds is whole days, and any non-zero result, earlier or later, resets.
                // Example: a date saved yesterday gives -1 and resets; one saved today gives 0 and
                // keeps the set.
                long diffDays = (lastTime.getTime() - todayTime.getTime()) / 1000 / 86400;
                if (diffDays != 0) {
                    resetDaily(context);
                }
            }

        } catch (ParseException e) {
            // An unparsable saved date is treated like an expired one.
            resetDaily(context);
        }
    }

    private String getAdDailyTime(Context context) {
        return getPrefs(context).getString(KEY_AD_DAILY_TIME, "");
    }

    private void resetDaily(Context context) {
        getPrefs(context).edit().putString(KEY_AD_DAILY_TIME, "").apply();
        // Writing null removes the key, so getStringList then returns an empty list.
        getPrefs(context).edit().putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, null).apply();
    }

    private void saveDailyTime(Context context) {
        getPrefs(context).edit().putString(KEY_AD_DAILY_TIME, todayDate()).apply();
    }

    /* ================= AD POINT TIMER ================= */

    @SuppressLint("SimpleDateFormat")
    public boolean isAdPointExpired(Context context) {
        String baseTime = getAdPointTime(context);
        String currentTime = nowDateTime();

        // A missing timestamp counts as not expired.
        if (TextUtils.isEmpty(baseTime)) {
            return false;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date startTime = sdf.parse(baseTime);
            Date endTime = sdf.parse(currentTime);

            if (startTime != null && endTime != null) {
                // Both times are whole minutes, and Math.abs makes a saved time in the future
                // count the same as one in the past. Example: saved 10:00 and now 11:00 gives
                // 3600, not expired; now 11:01 gives 3660, expired.
                long diffSeconds = Math.abs((startTime.getTime() - endTime.getTime()) / 1000);
                return diffSeconds > 3600;
            }
        } catch (ParseException e) {
            // A parse failure falls through and reports not expired.
            e.printStackTrace();
        }
        return false;
    }

    public void saveAdPointTime(Context context) {
        getPrefs(context).edit().putString(KEY_AD_POINT_TIME, nowDateTime()).apply();
    }

    public String getAdPointTime(Context context) {
        return getPrefs(context).getString(KEY_AD_POINT_TIME, "");
    }

    /* ================= OFFERWALL LIST ================= */

    public void setCloseOfferwallList(Context context, boolean closeList) {
        getPrefs(context).edit().putBoolean(KEY_CLOSE_OFFERWALL_LIST, closeList).apply();
    }

    public boolean isCloseOfferwallList(Context context) {
        return getPrefs(context).getBoolean(KEY_CLOSE_OFFERWALL_LIST, false);
    }

    /* ================= ARRAYLIST UTILS ================= */

    public void addAdDailyAppKey(Context context, String appKey) {
        // The reset must run before saveDailyTime; stamping today first would make an old set look
        // current and keep it.
        resetAdDailyIfExpired(context);

        if (!TextUtils.isEmpty(appKey)) {
            saveDailyTime(context);
            ArrayList<String> list = getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
            list.add(appKey);
            // Stored as a set, so adding a key already present changes nothing and insertion order
            // is not kept.
            getPrefs(context).edit().putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, new HashSet<>(list)).apply();
        }
    }

    /**
     * Unlike the daily set, completed keys are never cleared by date.
     */
    public void addAdCompletedAppKey(Context context, String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            ArrayList<String> list = getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
            list.add(appKey);
            saveAdCompletedAppKeys(context, list);
        }
    }

    public ArrayList<String> getAdDailyAppKeys(Context context) {
        return getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
    }

    public ArrayList<String> getAdCompletedAppKeys(Context context) {
        return getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
    }

    private void saveAdCompletedAppKeys(Context context, ArrayList<String> list) {
        Set<String> set = new HashSet<>(list);
        getPrefs(context).edit().putStringSet(KEY_AD_COMPLETED_APPKEY_ARRAY, set).apply();
    }

    private ArrayList<String> getStringList(Context context, String key) {
        Set<String> set = getPrefs(context).getStringSet(key, null);
        if (set != null) {
            // A copy is returned because SharedPreferences does not allow changing the set it
            // hands out; callers may edit the list freely.
            return new ArrayList<>(set);
        }
        return new ArrayList<>();
    }

    /* ================= KT TICKET NEW ================= */

    public void setKtTicketNew(Context context, boolean isKtTicketNew) {
        getPrefs(context).edit().putBoolean(KEY_KT_TICKET_NEW, isKtTicketNew).apply();
    }

    public boolean isKtTicketNew(Context context) {
        return getPrefs(context).getBoolean(KEY_KT_TICKET_NEW, false);
    }

    /* ================= DATE TIME ================= */

    @SuppressLint("SimpleDateFormat")
    private String todayDate() {
        // Uses the device's default time zone and locale, so the day boundary follows local time.
        return new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    private String nowDateTime() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis());
    }
}
