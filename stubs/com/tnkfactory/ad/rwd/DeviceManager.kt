// Stand-in for the TNK SDK device info (missing core): whether the device is on Wi-Fi.
package com.tnkfactory.ad.rwd

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceManager {
    @JvmStatic
    fun isWifiConnected(): Boolean {
        val cm = TnkCore.context.getSystemService(ConnectivityManager::class.java) ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}
