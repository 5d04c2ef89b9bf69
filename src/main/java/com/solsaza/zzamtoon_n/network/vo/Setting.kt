package com.solsaza.zzamtoon_n.network.vo

/**
 * All flags are nullable strings; an absent key leaves its value null instead of a default.
 */
data class Setting (

        // PUSH 설정값
        var notice_push_yn: String? = null,

        var event_term: String? = null,

        var popup_hidden_yn: String? = null,

        var comment_hidden_yn: String? = null,

        var coin_contents_display_yn: String? = null,

        // 이어보기 유무
        var auto_continue: String? = null,

        var push_yn: String? = null,

        // 최근 본 작품 사용 유무
        var recent_display_yn: String? = null
)
