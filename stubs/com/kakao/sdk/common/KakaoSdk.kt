// Stands in for the Kakao SDK's KakaoSdk (not served): init only records the app key.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var appKey: String

    fun init(context: Context, appKey: String, customScheme: String?, loggingEnabled: Boolean,
             hosts: ServerHosts, approvalType: ApprovalType, sdkIdentifier: SdkIdentifier) {
        // Keeps only the app key; other arguments are ignored.
        this.appKey = appKey
    }
}
