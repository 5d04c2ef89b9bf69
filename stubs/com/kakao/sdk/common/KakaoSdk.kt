// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user, not served): only the members the app calls; login answers "cancelled".
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var appKey: String
    @JvmStatic
    fun init(context: Context, appKey: String, customScheme: String?, loggingEnabled: Boolean,
             hosts: ServerHosts, approvalType: ApprovalType, sdkIdentifier: SdkIdentifier) {
        this.appKey = appKey
    }
}
