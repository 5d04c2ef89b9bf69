/*
 * Holds the publisher key, user id and device readings that go with offerwall requests, and turns
 * them into form parameter maps. buildFullParams is the common base: it starts from BuildInfo's
 * map and adds identity, OS, network and battery values, and the appkey and inquiry variants add
 * to its result. Nested view, publisher and build objects are created on first use when absent.
 * aesEncrypt supplies the encrypted values used by encryptParams and buildDtParams.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UserInfo2 implements Serializable {
    public static final String EXTRA_NAME = "com.eltetec.offerwall.a.g0";

    /**
     * Serializing needs the nested ViewConfig, OfferwallConfig and BuildInfo to be Serializable or
     * null.
     */
    private String pubKey;
    private String userId;
    private String advId;
    private String battery;
    private String batteryPlugged;
    private String batteryPresent;
    private int category;
    private ViewConfig viewInfo;
    private OfferwallConfig publisher;
    private BuildInfo buildInfo;

    // default constructor
    public UserInfo2() {
        pubKey = "";
        userId = "";
        advId = "";
        battery = "";
        batteryPlugged = "";
        batteryPresent = "";
        // Category 2 is what buildFullParams sends as category_main when that key is included.
        category = 2;
        viewInfo = new ViewConfig();
        publisher = new OfferwallConfig();
        buildInfo = new BuildInfo();
    }

    /**
     * Every other field stays null and category stays 0. The lazy getters and the empty-value
     * fallbacks in the battery and advId getters are what keep the parameter maps filled.
     */
    public UserInfo2(String pubKey, String userId) {
        this.pubKey = pubKey;
        this.userId = userId;
    }

    private BuildInfo getBuildInfo() {
        if (buildInfo == null) {
            buildInfo = new BuildInfo();
        }
        return buildInfo;
    }

    public String getAdvId() {
        if (TextUtils.isEmpty(this.advId)) {
            return "";
        }
        return this.advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBatteryPlugged(String batteryPlugged) {
        this.batteryPlugged = batteryPlugged;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String getBattery() {
        if (TextUtils.isEmpty(this.battery)) {
            return "";
        }
        return this.battery;
    }

    /**
     * Empty or null falls back to a fixed text here, unlike getBattery, which falls back to an
     * empty string.
     */
    private String getBatteryPlugged() {
        if (TextUtils.isEmpty(this.batteryPlugged)) {
            return "Unknown";
        }
        return this.batteryPlugged;
    }

    private String getBatteryPresent() {
        if (TextUtils.isEmpty(this.batteryPresent)) {
            return "Unknown Present";
        }
        return this.batteryPresent;
    }

    public void setViewInfo(ViewConfig viewInfo) {
        this.viewInfo = viewInfo;
    }

    public int getCategory() {
        return this.category;
    }

    /**
     * Minimal map: identity plus a fixed version and OS flag, with no device data.
     */
    public Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();

        params.put("pubkey", this.getPubKey());
        params.put("usrkey", this.getUserId());
        params.put("version", "33");
        params.put("os_flag", "1");

        return params;
    }

    public void setPublisher(OfferwallConfig publisher) {
        this.publisher = publisher;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public void setBatteryPresent(String batteryPresent) {
        this.batteryPresent = batteryPresent;
    }

    /**
     * Like buildBaseParams, but carries the cp number and leaves out the version field.
     */
    public Map<String, String> buildCpParams(int cpNo) {
        HashMap<String, String> params = new HashMap<>();

        params.put("pubkey", this.getPubKey());
        params.put("usrkey", this.getUserId());
        params.put("cp_no", String.valueOf(cpNo));
        params.put("os_flag", "1");

        return params;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the URL-encoded output of aesEncrypt, or null when encryption throws, so callers
     * must handle null.
     */
    public String encryptParams(String pubKey, String advId) {

        try {
            return URLEncoder.encode(aesEncrypt(pubKey, advId), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public HashMap<String, String> buildFullParams(Context context) {
        if (getBuildInfo() == null) {
            setBuildInfo(new BuildInfo());
        }
        // Keys put below replace any same-named keys from BuildInfo's map.
        final HashMap<String, String> params = getBuildInfo().toParams();

        params.put("pubkey", this.getPubKey());
        params.put("usrkey", this.getUserId());
        params.put("adv_id", this.getAdvId());
        params.put("version", "33");
        // os_version is the numeric SDK level, not the release name.
        String osVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        params.put("os_version", osVersion);
        params.put("network", this.getNetworkType(context));
        params.put("battery", this.getBattery());
        params.put("plugged", this.getBatteryPlugged());
        params.put("present", this.getBatteryPresent());
        params.put("os_flag", "1");
        params.put("prog_type", "offerwall");
        // category_main is sent only when AdNetworkChecker reports an installed app group.
        if (AdNetworkChecker.isAnyAppGroupInstalled(context)) {
            params.put("category_main", String.valueOf(this.category));
        }
        return params;
    }

    public HashMap<String, String> buildParamsWithAppKey(Context context,
                                                         String appKey) {
        final HashMap<String, String> params = buildFullParams(context);

        // appKey 추가
        params.put("appkey", appKey);

        return params;
    }

    /**
     * Same map as buildFullParams, with nothing added.
     */
    public HashMap<String, String> buildParams(Context context) {
        return buildFullParams(context);
    }

    public HashMap<String, String> buildParamsWithInquiry(Context context,
                                                          SupportInquiry supportInquiry) {
        final HashMap<String, String> params = buildFullParams(context);

        // A null inquiry yields just the full map. appkey is added only when it is non-empty,
        // while the other inquiry fields are put even when null.
        if (supportInquiry != null) {
            params.put("cate", supportInquiry.getCategory());
            if (!TextUtils.isEmpty(supportInquiry.getAppKey())) {
                params.put("appkey", supportInquiry.getAppKey());
            }
            params.put("usr_nm", supportInquiry.getUserName());
            params.put("cs_phone", supportInquiry.getPhone());
            params.put("cs_email", supportInquiry.getEmail());
            params.put("context", supportInquiry.getContent());
        }
        return params;
    }

    /**
     * TYPE_MOBILE is reported as "lte" whatever the cellular generation. Unlisted types use the
     * system type name, and a missing service or no active network gives "unknown network".
     */
    @SuppressLint("MissingPermission")
    private String getNetworkType(Context context) {
        String networkType = "unknown network";

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "wifi";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = "lte";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    networkType = "ethernet";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                    networkType = "bluetooth";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                    networkType = "vpn";
                } else {
                    networkType = activeNetwork.getTypeName();
                }
            }
        }

        return networkType;
    }

    /**
     * The second argument is the key, and its first 16 characters form the CBC IV, so a shorter
     * key text throws. Its byte length must also be a valid AES key size, or init throws to the
     * caller. Base64.DEFAULT output contains line breaks.
     */
    private String aesEncrypt(String advId, String pubKey) throws Exception {

        byte[] keyBytes = pubKey.getBytes();
        byte[] originDataBytes = advId.getBytes();

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec,
                new IvParameterSpec(pubKey.substring(0, 16).getBytes(StandardCharsets.UTF_8)));

        return Base64.encodeToString(cipher.doFinal(originDataBytes),
                Base64.DEFAULT);
    }

    public String getPubKey() {
        return pubKey;
    }

    /**
     * Creates the config on first use, so callers always get a non-null object they can change in
     * place.
     */
    public OfferwallConfig getPublisher() {
        if (publisher == null) {
            publisher = new OfferwallConfig();
        }
        return publisher;
    }

    public String getUserId() {
        return userId;
    }

    public ViewConfig getViewInfo() {
        if (viewInfo == null) {
            viewInfo = new ViewConfig();
        }
        return viewInfo;
    }

    /**
     * True only when both pubKey and userId are non-null and non-empty.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(this.getPubKey())
                && !TextUtils.isEmpty(this.getUserId());
    }

    /**
     * Sends the stored pubKey as plain text and puts the user id plus a millisecond timestamp,
     * encrypted, under dt; the pubKey argument is only the encryption key. HashMap.toString gives
     * text such as {usrkey=u1, ts=123}, and stripping the braces leaves usrkey=u1, ts=123, with no
     * fixed pair order. If encryption throws, dt is left out and the map is still returned.
     */
    public Map<String, String> buildDtParams(String pubKey) {
        HashMap<String, String> params = new HashMap<>();

        params.put("pubkey", this.getPubKey());
        params.put("os_flag", "1");

        try {
            HashMap<String, String> originParams = new HashMap<>();
            originParams.put("usrkey", this.getUserId());
            originParams.put("ts", String.valueOf(System.currentTimeMillis()));

            String dtOrigin = originParams.toString();
            AppLog.logDebug("UserInfo", "param origin : " + dtOrigin);

            dtOrigin = dtOrigin.replace(String.valueOf('{'), "")
                    .replace(String.valueOf('}'),"");

            AppLog.logDebug("UserInfo", "param origin : " + dtOrigin);
            params.put("dt",
                    URLEncoder.encode(aesEncrypt(dtOrigin, pubKey), "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }


    /**
     * Prints only viewInfo and leaves out the keys and device values.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "viewInfo=" + viewInfo +
                "}";
    }

}
