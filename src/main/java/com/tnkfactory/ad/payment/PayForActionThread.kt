/*
 * A background thread asks the advertiser service to pay for one named action, at most once per
 * action on this device. run stops early when a stored first-action timestamp for the action is
 * positive; otherwise payForAction prepares the advertising id and sends the request. It builds
 * the session parameters with referrer data and invokes the pay-for-action RPC while holding a
 * lock on the shared serviceTask. A success result goes to PayActionCallback with type 2, and any
 * failure is only logged.
 */
package com.tnkfactory.ad.payment

import android.content.Context

import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.rwd.AdidManager
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.Utils
import com.tnkfactory.ad.rwd.api.ConstantsUtil
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.RpcConfig

class PayForActionThread(
    private val serviceTask: ServiceTask,
    private val context: Context,
    private val actionName: String,
    private val overrideAppId: String?,
) : Thread() {

    private val adid: String? = null

    override fun run() {
        if (actionName == null) {
            // 이미 지급 처리된 앱이면 중단
            if (Settings.isPayedApp(context, serviceTask.sessionInfo.applicationId!!, 2)) {
                return
            }
        } else {
            // 액션에 대해서 최초 1회 실행 여부를 체크 (이전에 호출이 성공 했는 지 여부)
            val millis = Settings.getFirstActionMillis(context, actionName)
            // A positive timestamp means an earlier call for this action already succeeded, so the
            // thread exits without sending a request.
            if (millis > 0) {
                return
            }
        }

        payForAction()
    }

    private fun payForAction() {
        // override 앱 ID가 있으면 요청 전에 잠시 대기
        overrideAppId?.let {
            try {
                Thread.sleep(10000)
            } catch (e: Exception) {
            }
        }

        // Locking on the shared serviceTask makes concurrent action threads run the timestamp
        // recheck and the request one thread at a time.
        synchronized(serviceTask) {
            if (Utils.isNull(adid)) {
                AdidManager.getAdvertisingIdThread(serviceTask.sessionInfo)
            } else {
                serviceTask.sessionInfo.adid = adid
            }

            // The timestamp is checked again inside the lock because another thread may have
            // finished the same action between run's check and this point.
            if (Settings.getFirstActionMillis(context, actionName) <= 0) {
                try {
                    val sessionVO = TnkCore.getSessionVO(context, serviceTask.sessionInfo)
                    // Referrer 정보
                    sessionVO["tnk_ref"] = Settings.getReferrer(context)
                    sessionVO["have_ref"] = Settings.getHaveReferrer(context)
                    Settings.getSnsIdReferrer(context)?.let {
                        sessionVO["tnk_sid"] = it
                    }
                    sessionVO["ref_clck_dt"] = Settings.getReferrerClickTime(context)
                    sessionVO["ref_inst_dt"] = Settings.getReferrerInstallTime(context)

                    val arrangedParams = HashMap<String, String>()
                    overrideAppId?.let {
                        arrangedParams["override_app_id"] = it
                    }
                    // The action name is sent as the second positional argument after the session
                    // data, and override_app_id is put in the named parameter map only when it is
                    // present.
                    val result = serviceTask.invoke(
                        ConstantsUtil.def(RpcConfig.SERVICE_ADVERTISER),
                        ConstantsUtil.def(RpcConfig.METHOD_REQ_PAY_FOR_ACTION),
                        arrayOf<Any?>(sessionVO, actionName),
                        arrangedParams,
                    )
                    // An Error result is rethrown so that the catch below logs it the same way as
                    // any other exception.
                    when (result) {
                        is ResultState.Success -> PayActionCallback(serviceTask.sessionInfo.applicationId!!, 2, actionName).onReturn(context, result)
                        is ResultState.Error -> throw result.e
                    }
                } catch (e: Exception) {
                    Logger.e("RPFA $e")
                }
            }
        }
    }
}
