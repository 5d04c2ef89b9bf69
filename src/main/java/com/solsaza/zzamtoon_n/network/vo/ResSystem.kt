package com.solsaza.zzamtoon_n.network.vo

/**
 * 시스템 정보 리스폰
 */

data class ResSystem(
        var data: SystemCheck? = null
) : ResBase()
