// Stand-in for Naver login's oauth package (com.navercorp.nid:oauth, not served): called members only.
package com.navercorp.nid.oauth

import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse

enum class NidOAuthBehavior { DEFAULT }

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}

class NidOAuthLogin {
    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        val p = NaverIdLoginSDK.profile
        // Answers from the preset profile with no network call, unlike the library.
        if (p == null) callback.onFailure(401, "no token") else callback.onSuccess(NidProfileResponse("00", "success", p))
    }
}
