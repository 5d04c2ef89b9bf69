package com.solsaza.zzamtoon_n.network.vo

/**
 * 컷 상세 결과
 ************************************************************************************************* */
data class ResCutDetail @JvmOverloads constructor(
        var data: CutDetail? = null
) : ResBase()
