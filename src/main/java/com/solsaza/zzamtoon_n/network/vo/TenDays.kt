package com.solsaza.zzamtoon_n.network.vo

/**
 * Plain data class, not Parcelable; both flags are nullable strings, so callers must treat null as
 * neither value.
 */
data class TenDays(
    var open_yn: String? = null,  //(북마크리스트 ) 이인드 요일 노출 여부 ( Y : 노출, N:미노출)
    var update_yn: String? = null  //새로 연재할 작품 (탭) (1: 업데이트버튼 노출, 2:업데이트버튼 미노출)
)
