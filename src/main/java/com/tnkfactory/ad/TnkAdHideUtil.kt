/*
 * hideApp shows a three-button dialog whose message is built from the ad title. Confirm adds the
 * ad's appId to the hidden apps and the neutral button clears the hidden list; both then call
 * onSuccess, while the negative button only dismisses.
 */
package com.tnkfactory.ad

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.Keep
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Resources
import com.tnkfactory.ad.rwd.Settings
import java.text.MessageFormat

@Keep
class TnkAdHideUtil {

    fun hideApp(context: Context, adItem: AdListVo, onSuccess: () -> Unit, onCancel: () -> Unit) {
        // The title is passed as argument 0 of the MessageFormat pattern taken from
        // hide_app_message.
        val msg = MessageFormat(Resources.getResources().hide_app_message).format(
            arrayOf<Any?>(
                adItem.title
            )
        )

        AlertDialog.Builder(context).run {
            setMessage(msg)
            setPositiveButton(Resources.getResources().hide_app_confirm,
                DialogInterface.OnClickListener { _, _ ->
                    Settings.addHiddenApp(context, adItem.appId)
                    onSuccess.invoke()
                }
            )
            setNeutralButton(Resources.getResources().hide_app_cancel,
                DialogInterface.OnClickListener { _, _ ->
                    Settings.clearHiddenApp(context)
                    onSuccess.invoke()
                }
            )
            setNegativeButton(Resources.getResources().cancel, DialogInterface.OnClickListener { _, _ -> })
        }.show()
    }
}
