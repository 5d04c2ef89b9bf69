package com.solsaza.zzamtoon_n.network.vo

/** Answer of requestPopular: the envelope plus the popular tags (`data`). */
class PopularTagResultDto(var data: PopularTag? = null) : ResBase()
