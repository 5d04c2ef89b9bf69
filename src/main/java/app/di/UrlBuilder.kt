package app.di

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import com.solsaza.zzamtoon_n.R

class UrlBuilder(val context: Context) {
    /**
     * Each UrlBuilder makes its own AppPreferences over the same shared preferences file.
     */
    val preferences = AppPreferences(context)

    init {
        var padding = ""
        val parameter = context.getString(R.string.common_parameter_data)
        val publicStr = "A"
        val almondStr = "3.0.0"
        val version = Build.VERSION.RELEASE

        // Dots are stripped from the versions, so "3.0.0" contributes "300".
        val toSendStr = parameter + publicStr + version.replace(".", "") + appName + almondStr.replace(".", "")
        val temp1Byte = toSendStr.toByteArray()
        // Pads the key with '5' up to 32 bytes; if the string is already 32 bytes or longer, no
        // padding is added and nothing is cut.
        val temp2StringLen = 32 - temp1Byte.size
        for (i in 0 until temp2StringLen) {
            padding += "5"
        }
        val secretKey = toSendStr + padding
        preferences.preferences.edit {
            this.putString("secret_key_for_encode", secretKey)
        }
    }

    fun appendCommonParams(url: String): String {
        // Adds "?" only when the URL has none, so the parameters then follow directly; a URL that
        // already has a query gets '&' before "os=" unless it already ends with "?" or '&'.
        val paramsUrl = if (!url.contains("?")) "$url?" else if (url.endsWith("?") || url.endsWith("&")) url else "$url&"
        val osVersion = Build.VERSION.RELEASE
        val display = preferences.display
        val storeType = appName
        val deviceId = preferences.deviceId
        val secret = preferences.preferences.getString("secret", "")
        val userIdx = preferences.userIdx
        // A null userIdx becomes the text "null" before encoding.
        val encText = ViewUtils.encryptAndUrlEncode(userIdx.toString(), preferences.secretKey.toString())
        val newUrl = "${paramsUrl}os=A&os_ver=$osVersion&app_ver=3.0.0&display=$display&store_type=$storeType&device_id=$deviceId&secret=$secret&user_idx=$encText"
        AppLogger.debug("newUrl :: $newUrl")
        return newUrl
    }

    /** The device's id, which the offerwalls append to the user index. */
    fun uniqueId() = preferences.deviceId

    // 리소스 값을 가져와 store type 값으로 넣어준다
    val appName: String
        get() {
            return context.resources.getString(R.string.app_name)
        }
}
