/*
 * Classifies the active network: 1 for Wi-Fi, 2 for any other connected type, and 3 when there is
 * no connectivity service, no active network, or it is not connected.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connection: 1 Wi-Fi, 2 mobile, 3 none. */
public class NetworkStatus {
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 3;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
