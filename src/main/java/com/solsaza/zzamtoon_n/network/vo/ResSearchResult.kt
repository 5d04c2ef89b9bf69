package com.solsaza.zzamtoon_n.network.vo

/**
 * 검색 리스폰
 */

data class ResSearchResult(
        var data: Search? = null
) : ResBase()
