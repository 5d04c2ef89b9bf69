package com.tnkfactory.ad

import androidx.annotation.Keep
import java.util.HashMap

/**
 * TnkAds Analytics 관련 Class 입니다
 */
@Keep
object TnkAdAnalytics {

    /**
     * Default listener drops every event, so logEvent is a no-op until setEventListener is called.
     */
    var tnkAdEVentListener : TnkAdEVentListener = object :
        TnkAdEVentListener {
        override fun onEvent(event:String, params:HashMap<String,String>) {
            // do-nothing
        }
    }

    /**
     * Event Callback 이벤트 용 Listener 인터페이스 입니다
     */
    fun interface TnkAdEVentListener {

        fun onEvent(event:String, params:HashMap<String,String>)
    }


    /**
     * 로그 파라미터 참고용 객체
     */
    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_DATA = "item_data"
    }

    /**
     * 로그 이벤트 참고용 객체
     */
    object Event {
        const val JOIN_AD = "tnk_ev_ad_join"  // 광고 참여
        const val CLICK_BANNER = "tnk_ev_banner_click"  // 배너 클릭
        const val CLICK_AD = "tnk_ev_ad_click"  //  광고 클릭
        const val CLICK_MENU = "tnk_ev_menu"  // 메뉴 이동
        const val SELECT_CATEGORY = "tnk_ev_category"  // 카테고리 클릭
        const val ACTIVITY_FINISH = "activity_finish"  // 화면 종료
        /** 검색 이벤트 **/
        const val SEARCH_CPS = "tnk_ev_search_cps"
        /** 필터 선택 이벤트 **/
        const val SELECT_FILTER = "tnk_ev_filter"
        const val AD_DETAIL_CLOSE = "ad_detail_close"
    }

    /**
     * Calls the listener synchronously on the caller's thread; exceptions from it propagate to the
     * caller.
     */
    fun logEvent(event:String, params:HashMap<String,String>) {
        tnkAdEVentListener.onEvent(event, params)
    }

    /**
     * 외부 콜백 설정을 진행할수 있는 유틸입니다
     */
    fun setEventListener(eventListener : TnkAdEVentListener) {
        // Replaces the previous listener; only one listener is held at a time.
        tnkAdEVentListener = eventListener
    }
}
