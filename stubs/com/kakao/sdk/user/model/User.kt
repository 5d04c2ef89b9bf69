// Stand-in for the Kakao SDK's user models (com.kakao.sdk:v2-user, not served): id, account e-mail.
package com.kakao.sdk.user.model

data class Account(val email: String?)
data class User(val id: Long?, val kakaoAccount: Account?)
