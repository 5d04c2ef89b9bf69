package com.solsaza.zzamtoon_n.network.vo

/**
 * 동일 아이디 리스폰
 */


data class ResSameId(
    var type: String?,
    var email: String?,
    var encodedEmail: String,
    var sameId: ArrayList<String>?,
    var encodedPw: String,
    var isSns: String,
    var extName: String?,
    var snsId: String?,
    var agreeEvent: String
)
