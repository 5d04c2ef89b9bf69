/*
 * Static helpers that read device state: the default display, the current network kind, and an
 * HMAC-MD5 digest of a string rendered as lowercase hex. The methods are independent of each
 * other, except that hmacMd5 relies on toHexString for its output. getNetworkType reports failures
 * through AdLogger and a fallback string instead of throwing.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppInfoHelper {
    /**
     * Looks up the window service by its string name and returns that service's default display,
     * so the argument must be a Context that offers the window service.
     */
    public static Display getDisplay(Context applicationContext) {
        return ((WindowManager)applicationContext.getSystemService("window")).getDefaultDisplay();
}
    /**
     * Keys HmacMD5 with the key's bytes and signs the data's bytes, both in the platform default
     * charset, so non-ASCII input can digest differently where that default differs; the 16-byte
     * MAC comes back as 32 hex characters.
     */
    public static String hmacMd5(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "HmacMD5");
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(keySpec);
        return toHexString(mac.doFinal(data.getBytes()));
}

    /**
     * Writes each byte as two lowercase hex digits: a negative byte is lifted into 0..255 by
     * adding 256 and values below 16 get a leading zero, so byte -1 gives "ff" and byte 10 gives
     * "0a".
     */
    private static String toHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            int j;
            if (b < 0) {
        j = b + 256;
    } else {
        j = b;
    }
            if (j < 16)
                    buffer.append("0");
            buffer.append(Integer.toString(j, 16));
    }
        return buffer.toString();
}

    /**
     * A null context, a missing service or any exception gives "unKnown", while the case where
     * neither network is up returns "unknown" in lowercase, so callers matching exact strings must
     * accept both spellings.
     */
    public static String getNetworkType(Context context) {
        if( context == null) { return "unKnown"; }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return "unKnown";
            }
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            // Type 0 (mobile) is tested before type 1 (Wi-Fi), so when both are connected or
            // connecting the result is "mobile"; CONNECTING counts the same as CONNECTED.
            if ((mobileInfo != null) && ((mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (mobileInfo.getState() == NetworkInfo.State.CONNECTING)))
                return "mobile";
            else if ((wifiInfo != null) && ((wifiInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo.getState() == NetworkInfo.State.CONNECTING)))
                return "wifi";
            else
                return "unknown";
        } catch (Exception e) {
            AdLogger.log(context, "[ADPOPCORN]", "Get Custom Network Info Error", 0);
            e.printStackTrace();
    }
    return "unKnown";
}
}
