package com.tnkfactory.ad.rwd.data.layout

/**
 * Layout codes are plain Ints grouped by range: 0 to 9 for ad lists, 10 to 19 for CPS lists, 31
 * for news and 41 for popups.
 */
object TnkLayoutType {

    // 광고 리스트 타입
    val AD_LIST_NORMAL = 0    // 리스트
    val AD_LIST_PROMOTION = 1    // 리스트 - 프로모션
    val AD_LIST_NEW = 2    // 리스트 - 신규
    val AD_LIST_SUGGEST = 3    // 리스트 - 추천

    /**
     * The multi-exposure list uses 9, outside the 0 to 3 block, so range checks on 0..3 leave it
     * out.
     */
    val AD_LIST_MULTI = 9    // 리스트 (다중 노출, 풋터 배너 위)

    // cps 광고 리스트 타입
    val AD_LIST_CPS_NORMAL = 10   // 일반 CPS
    val AD_LIST_CPS_FAVORITE = 11
    val AD_LIST_CPS_POPULAR = 12   // 인기 CPS
    val AD_LIST_CPS_REWARD  = 13   // 리워드 CPS
    val AD_LIST_CPS_NEW  = 14   // 신규 CPS
    val AD_LIST_CPS_RECOMMEND  = 15   // 추천 CPS
    val AD_LIST_CPS_SEARCH  = 16   // 검색 CPS
    val AD_LIST_CPS_MY_FAVORITE  = 17   // 관심 CPS
    val AD_LIST_CPS_SEARCH_RECENT  = 18   // 최근 검색
    val AD_LIST_CPS_MY_RECENT  = 19   // 최근 본 캠페인

    // 소식지 타입
    val AD_LIST_NEWS = 31

    // 팝업 타입
    val AD_LIST_POPUP = 41


    // 미노출
    val LAYOUT_TYPE_NOAD = 99

    // 자식객체 확장
    val LAYOUT_TYPE_SERVER_CUSTOM = 100
}
