package com.solsaza.zzamtoon_n.network.vo

/**
 * Every field is a nullable String defaulting to "", so a flag like move_free_yn can be null,
 * empty or a value; callers compare against "Y" rather than test truthiness.
 */
data class DetailMoveRes(
    var move_free_ticket_yn: String? = "",          // 무료이용권 사용가능 여부
    var move_free_ticket_user: String? = "",        // 무료이용권 유저 = Y
    var move_free_ticket_popup_graph: String? = "", // 무료이용권 사용 팝업그래프
    var move_own_yn: String? = "",                  // 유료구매한 작품 여부
    var move_free_yn: String? = "",                 // 이번회차 무료 여부 = Y
    var move_fixed_yn: String? = "",                // 이번회차 고정작품 = Y
    var move_coin: String? = "",                     // 이번회차 코인수
    var move_art_idx: String? = "",      // 작품 번호
)
