package com.solsaza.zzamtoon_n.network.vo

/**
 * 컷 목록 결과
 ************************************************************************************************* */
data class ResCutList @JvmOverloads constructor(
        var data: CutList? = null
) : ResBase()
