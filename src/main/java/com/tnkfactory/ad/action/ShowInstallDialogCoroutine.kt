/*
 * Shows a dialog with the info_check_run message, where cancel does nothing. On confirm, an app
 * with no recorded installer gets a long toast and the flow stops there. Otherwise the app's
 * launch intent is started and a ViewModelComponent call runs on the IO dispatcher. A missing
 * launch intent ends silently, and any exception is sent to the listener as error 99.
 */
package com.tnkfactory.ad.action

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.AdEventListener
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Resources
import com.tnkfactory.ad.rwd.Utils
import com.tnkfactory.ad.rwd.common.TAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ShowInstallDialogCoroutine(
    handler: AdEventHandler,
    vo: AdListVo,
    listener: AdEventListener
) {

    TAlertDialog(handler.mActivity).apply {
        setMessage(Resources.getResources().info_check_run)
        setOnCancel {
            // Do nothing (cancel)
        }
        setOnConfirm(fun() {
            // 스토어 설치 여부 확인

            try {
                // The installer package name serves as the store check: a null value means the app
                // was not installed through the market.
                if (Utils.isNull(
                        handler.mActivity.packageManager.getInstallerPackageName(
                            vo.app_pkg
                        )
                    )
                ) {
                    Toast.makeText(
                        handler.mActivity, Resources.getResources().error_not_installed_through_market,
                        Toast.LENGTH_LONG
                    ).show()
                    // This return leaves only the anonymous confirm function and not the enclosing
                    // suspend function, which has already finished after show().
                    return
                }

                // 앱 실행
                val intent = Utils.getLaunchIntent(handler.mActivity, vo.app_pkg)
                if (intent != null) {
                    handler.mActivity.startActivity(intent)
                    // This runs in the lifecycle scope after startActivity, so the confirm handler
                    // returns without waiting for it.
                    handler.lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        ViewModelComponent(
                            listener = listener,
                            adVo = vo,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while checking the installer (the app is gone) or launching is reported
                // to the listener as error 99.
                e.printStackTrace()
                listener.onError(TnkError(99, Resources.getResources().error_check_run_failed))
            }
        })
    }.show()
}
