package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import encoding.StreamEncoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import messaging.EventEncoding
import reporting.ClientEventMessage
import transport.PayloadConverter

/**
 * The kind value picks the margins: 0 sets both top and bottom, and any other value sets only the
 * bottom.
 */
class PaddingInsetsListener(val kind: Int) : OnApplyWindowInsetsListener, FeatureManager.Callback,
    PayloadConverter<ClientEventMessage, ByteArray> {
    // This function is called when the insets are received from the system
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view's parent must use MarginLayoutParams, or the cast below throws.
        when (kind) {
            0 -> {
                val settingInsets: WindowInsetsCompat = insets
                val statusBars = SettingActivity.NO_VALUE

                // Use the system bar insets (type mask 519) as the top and bottom margins of the view
                val systemBars = settingInsets.getInsets(519)

                val settingLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                settingLayoutParams.topMargin = systemBars.top
                settingLayoutParams.bottomMargin = systemBars.bottom
                view.setLayoutParams(settingLayoutParams)

                // Consumed insets are not passed on to child views.
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insetsResult: WindowInsetsCompat = insets
                val statusBars = PurchaseHybridActivity.NO_RESULT

                // Use the bottom system bar inset (type mask 519) as the bottom margin of the view
                val bottomInset: Int = insetsResult.getInsets(519).bottom

                val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = bottomInset
                view.setLayoutParams(layoutParams)

                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onCompleted(success: Boolean) {
        `AppEventsManager$start$1`.m(success)
    }

    /**
     * Encodes the message into bytes. An IOException is swallowed, so the result may hold only the
     * bytes written before the failure, or none.
     */
    override fun apply(source: ClientEventMessage): ByteArray {
        val message: ClientEventMessage = source
        val encoder: StreamEncoder = EventEncoding.encoder
        val outputStream = ByteArrayOutputStream()
        try {
            encoder.encode(message, outputStream)
        } catch (e: IOException) {
            // ignored
        }

        return outputStream.toByteArray()
    }

    companion object {
        @JvmStatic
        fun requestOptionsFor(kind: Int, expression: String): BaseRequestOptions<*> {
            // The kind value is passed straight through as the request option's argument.
            val options: BaseRequestOptions<*> = RequestOptions().h(kind)
            return options
        }
    }
}
