/*
 * Keeps one process-wide loader that caches the last advertising-ID result from AdInfoFetcher, and
 * offers an MD5 hex helper. getInstance keeps only the context from its first call, while
 * fetchAdId uses the context passed to it.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

public class AdInfoLoader {
    private static AdInfoLoader INSTANCE;

    private AdInfoFetcher.AdInfo adInfo;
    private Context context;

    private AdInfoLoader(Context context) {
        this.context = context;
    }

    public static AdInfoLoader getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdInfoLoader(context);
        }
        return INSTANCE;
    }

    /**
     * Returns the newest non-null fetch. If the fetch yields null or throws, the earlier cached
     * value comes back, which is null until one fetch succeeds.
     */
    public AdInfoFetcher.AdInfo fetchAdId(Context context, AdInfoFetcher.AdInfoCallback callback) {
        try {
            AdInfoFetcher.AdInfo fetchedAdInfo = AdInfoFetcher.getAdInfo(context, callback);
            if (fetchedAdInfo != null) {
                adInfo = fetchedAdInfo;
            }
        } catch (Exception e) {
            AdLogger.log(context, "AP_OFFER", "getAndroidADID error : " + e.toString(), 3);
        }
        return adInfo;
    }

    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] digest = md.digest(str.getBytes());
            BigInteger bigInt = new BigInteger(1, digest);

            String md5Hex = bigInt.toString(16);

            // BigInteger drops leading zero bytes, so a digest starting 0x0a gives 31 hex digits,
            // and this loop pads it back to 32.
            while (md5Hex.length() < 32) {
                md5Hex = "0" + md5Hex;
            }

            return md5Hex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
