/*
 * The code goes through a list of apps from an earlier call and requests an install payment for
 * each app that qualifies. It adds up how many payments succeed and how many points they give. An
 * app qualifies only if market join info is stored for it, its actn_id is 0 and its package is
 * installed. For each such app, the publisher pay-for-install RPC is called with the session data
 * and the app id. The result is an int array of payment count and total points.
 */
package com.tnkfactory.ad.payment

import android.content.Context

import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.Utils
import com.tnkfactory.ad.rwd.api.ConstantsUtil
import com.tnkfactory.ad.rwd.api.PostProcessor
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.tnkfactory.ad.rwd.data.constants.RpcConfig
import com.tnkfactory.framework.vo.ValueObject

class PayForInstallProcessor(private val serviceTask: ServiceTask) : PostProcessor {

    override fun postProcess(context: Context, result: Any?): Any {
        var payCount = 0
        var payTotalPnt = 0

        // A null or Throwable result skips the loop, so the caller gets [0, 0].
        if (result != null && result !is Throwable) {
            val list = result as ValueObject
            for (i in 0 until list.size()) {
                val app_id = list.getLong(i, "app_id")
                list.getString(i, "app_nm")
                val app_pkg = list.getString(i, "app_pkg")
                val actn_id = list.getInt(i, "actn_id")

                // 리스트에 포함된 앱 중 사용자가 이전에 다운로드 한 적이 없는 앱은 제외.
                if (Settings.getUserJoinedAppMarketInfo(context, app_id) == null) {
                    continue
                }

                // 액션 설정이 되어 있는 앱은 제외함
                if (actn_id != 0) {
                    continue
                }

                // 패키지 설치여부 확인
                val isInstalled = Utils.isPackageInstalled(context, app_pkg)
                if (!isInstalled) continue

                // Each app's request has its own try block, so a failing call is logged and the
                // loop moves on to the next app.
                try {
                    val sessionVO = TnkCore.getSessionVO(context, serviceTask.sessionInfo)
                    val resultPay = serviceTask.invoke(
                        ConstantsUtil.def(RpcConfig.SERVICE_PUBLISHER),
                        ConstantsUtil.def(RpcConfig.METHOD_REQ_PAY_FOR_INSTALL),
                        arrayOf<Any?>(sessionVO, app_id),
                    )
                    val result = resultPay as ValueObject
                    // Only a non-empty response with ret_cd 0 counts as paid; the app is then
                    // stored as paid with type 0, the install marker and its package name.
                    if (result.size() > 0 && result.getInt("ret_cd") == 0) {
                        Settings.addPayedApp(
                            context,
                            app_id.toString(),
                            0,
                            "__tnk_install_",
                            app_pkg,
                        )
                        // pay_pnt falls back to 0 when it is missing, so the app still adds one to
                        // the count but no points; for example, two paid apps with 100 and 50
                        // points return [2, 150].
                        val pay_pnt = result.getInt("pay_pnt", 0)
                        payCount++
                        payTotalPnt += pay_pnt
                    }
                } catch (e: Exception) {
                    Logger.e(e.toString())
                }
            }
        }
        return intArrayOf(payCount, payTotalPnt)
    }
}
