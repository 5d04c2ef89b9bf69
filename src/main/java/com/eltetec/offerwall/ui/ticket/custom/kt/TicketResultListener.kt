/*
 * One result callback that routes on kind. Kind 0 casts the target and result and forwards them to
 * EltetecKtTicketAuthResultActivity.dispatchActivityResult. Any other kind treats the target as
 * HomeActivity and the result as a picked image Uri.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.home.HomeActivity
import app.di.AppLogger

class TicketResultListener(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> EltetecKtTicketAuthResultActivity.dispatchActivityResult(target as EltetecKtTicketAuthResultActivity, result as ActivityResult)
            else -> {
                val host = target as HomeActivity
                var uri = result as Uri?
                AppLogger.debug("Choose Image :: result uri :: $uri")
                // A null result is replaced by a Uri parsed from "NULL", so onFileSelected always
                // gets a non-null Uri. A null hybridHelper skips the call.
                if (uri == null) uri = Uri.parse("NULL")
                AppLogger.debug("Choose Image :: selectedUri :: $uri")
                host.hybridHelper?.onFileSelected(uri)
            }
        }
    }
}
