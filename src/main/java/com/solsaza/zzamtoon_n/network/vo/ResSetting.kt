package com.solsaza.zzamtoon_n.network.vo

/**
 * 설정 리스폰
 */

data class ResSetting(
        var data: Setting? = null
) : ResBase()
