package com.solsaza.zzamtoon_n.network.vo

/**
 * Every String field may be null even with a default, so readers must handle both null and empty;
 * comics_display_type alone defaults to "N" when absent.
 */
data class SystemCheck(
    //점검구분 C - 서비스 정상, N - 점검공지, Y - 서비스 점검
    var system_check : String? = "",
    //강제 업데이트 여부 (1: 강제업데이트, 2: 권장업데이트)
    var update_type : String? = "",
    //최신 버전
    var latest_ver : String? = "",
    //업데이트 글
    var update_message : String? = "",
    //2승 기본 세팅(A:2승,B:3승)
    var reward_type : String? = "",
    //새로운 승급 이미지 NEW 아이콘 노출  (Y : 노출  / N : 미노출)
    var reward_display_type : String? = "",
    //무료권 이벤트 진행여부 (Y : 노출  / N : 미노출)
    var free_display_type :  String? ="",
    //1, 2, 3, 4, 5  각 등급별로 승급
    var reward_display_seq : Array<String>? = null,
    var popup: ArrayList<Popup>? = null,
    //Y: 완결 작품 노출, N: 미노출 (기본:N)
    var comics_display_type : String? = "N",
)
