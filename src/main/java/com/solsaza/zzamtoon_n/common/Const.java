/*
 * Holds the string and int constants shared across the app: query-parameter names,
 * SharedPreferences keys used by AppController, server response codes, and short codes for push
 * targets, events, tabs, sort order, login and dialogs. Many values repeat across groups: "N" is
 * DISPLAY_TYPE_DEFAULT, FALSE and SIGN_NAVER, and "A" is OS, ORDERBY_IDX and FREE_WEBTOON_ALL. A
 * code therefore has meaning only together with the key or field it is compared against. Changing
 * the string of a preference key leaves any value already stored under the old string unread.
 */
package com.solsaza.zzamtoon_n.common;

public class Const {


    //Param Key
    public static final String PARAM_OS_TYPE        = "os";
    public static final String PARAM_OS_VER         = "os_ver";             //os 버전
    public static final String PARAM_APP_VER        = "app_ver";            //앱 버전
    /**
     * AppController also uses this string as the SharedPreferences key for setDisplayType and
     * getDisplayType; the valid values are DISPLAY_TYPE_DEFAULT and DISPLAY_TYPE_ADULT.
     */
    public static final String PARAM_DISPLAY        = "display";            // N : 일반 노출, Y : 19세이상 노출
    public static final String PARAM_STORE_TYPE     = "store_type";
    /**
     * Same string as DEVICE_ID below, so the query name and the preference key holding the
     * generated id are identical.
     */
    public static final String PARAM_DEVICE_ID      = "device_id";        //앱 실행시 기기의 디바이스 아이디
    public static final String PARAM_USER_IDX       = "user_idx";
    public static final String PARAM_SECRET         = "secret";
    public static final String PARAM_PUSH_TOKEN     = "push_token";
    public static final String PARAM_NOTI_EVENT     = "noti_event";
    public static final String PARAM_NOTI_FAV       = "noti_fav";
    /**
     * Same string as PUSH_IDX, which AppController uses as the preference key for the push index.
     */
    public static final String PARAM_PUSH_IDX       = "push_idx";   //push idx

    /**
     * These match the "Y"/"N" letters of DISPLAY_TYPE_ADULT and DISPLAY_TYPE_DEFAULT, and the
     * literals that getIsFirst and setIsNotFirst use for FIRST_YN.
     */
    public static final String TRUE = "Y";
    public static final String FALSE = "N";

    //network response code
    public static final String ERR_NO_ADULT = "402";                //실명인증
    public static final String ERR_NO_COIN  = "403";                //캐시 부족
    public static final int REQUEST_ADULT_CERTIFY                   = 1003;
    public static final String EXTRA_ADULT_VERIFY_RESULT            = "extra_adult_verify_result";

    //network view type
    public static final String VIEWER_TYPE_NATIVE       = "viewer_native";          //native view : 뷰어 규격에 따른 화면 뷰
    /**
     * This is the value AppController.onCreate assigns and getViewerType returns.
     */
    public static final String VIEWER_TYPE_WEBVIEW      = "viewer_webview";         //webview

    //network param (사용자 Info)
    public static final String USER_COIN            = "user_coin";
    /**
     * makeDeviceId stores the UUID under this key, and getDeviceId_2 treats an empty value here as
     * not yet generated.
     */
    public static final String DEVICE_ID            = "device_id";    //앱 내부에서 사용하는 아이디
    public static final String EVENT_LIMIT_TODAY    = "event_limit_today";
    public static final String FREE_TAB_NEW_UP      = "free_tab_new_up";
    public static final String FIRST_YN             = "first_yn";
    public static final String APPVER_LATEST        = "latest_app_ver";
    public static final String FREE_CHARGE_SHOW     = "free_charge_show";
    public static final String FREE_CHARGE_IDX      = "free_charge_idx";

    //network param (로그인 사용자 정보)
    public static final String OS                   = "A";
    public static final String VERIFY_ADULT         = "verify_adult";
    public static final String SALE_TYPE_OWN        = "O";
    public static final String SALE_TYPE_RENT       = "L";


    public static final String ORDERBY_LATEST       = "D";
    public static final String ORDERBY_IDX          = "A";
    /**
     * Also the fallback for VERIFY_ADULT in getAdultYN, and the value removeUserInfo writes to
     * both the adult and display keys.
     */
    public static final String DISPLAY_TYPE_DEFAULT = "N";
    public static final String DISPLAY_TYPE_ADULT   = "Y";

    //floating banner
    public static final String FLOATING_LIMIT_TODAY = "floating_limit_today";

    //login type
    public static final String SIGN_NAVER = "N";
    public static final String SIGN_FACEBOOK = "F";
    public static final String SIGN_GOOGLE = "G";
    public static final String LOGIN_TYPE = "login_type";
    /**
     * getLoginType returns this when no login type has been stored.
     */
    public static final String LOGIN_TYPE_EMAIL = "login_type_email";
    public static final String LOGIN_TYPE_NAVER = "login_type_naver";
    public static final String LOGIN_TYPE_FACEBOOK = "login_type_facebook";
    public static final String LOGIN_TYPE_GOOGLE = "login_type_google";


    public static final String PARAM_RES_LOGIN = "param_res_login";


    //push type
    public static final String PUSH_KEY_TYPE = "type";
    public static final String PUSH_KEY_TITLE = "title";
    public static final String PUSH_KEY_MESSAGE = "message";
    public static final String PUSH_KEY_EPITITLE = "epi_title";
    public static final String PUSH_KEY_IMAGE = "image";
    public static final String PUSH_KEY_LINK = "link";
    public static final String PUSH_KEY_MOVE = "move";
    public static final String PUSH_KEY_REFIDX = "ref_idx";

    public static final String PUSH_IDX = "push_idx";


    /**
     * Move targets are string codes "0" to "4" and must be compared as strings.
     */
    public static final String PUSH_MOVE_MAIN = "0";        // 메인
    public static final String PUSH_MOVE_EPISODE = "1";    // 웹툰상세정보(에피소드 선택)
    public static final String PUSH_MOVE_EVENT = "2";      // 이벤트
    public static final String PUSH_MOVE_PURRCHASE = "3";   // 히스토리-구매내역
    public static final String PUSH_MOVE_LIBRARY = "4";   // 라이브러리


    public static final String PUSH_TYPE_NOTI = "1";     //일반 push

    //permission
    public static final int PERMISSION_READ_PHONE_STATE = 10;

    //webtoon all tab
    public static final String TAB_COMICS = "B";
    public static final String TAB_WEBTOON = "C";

    //webtoon all tab
    public static final String FREE_WEBTOON_ALL = "A";         //전체

    //event 관련 타입
    public static final String START_FROM = "start_from";
    public static final String START_PUSH = "start_push";
    public static final String START_LAUNCHER = "start_launcher";
    public static final String FROM_EVENT = "from_event";
    public static final String MOVE_TYPE = "from_event_move_type";
    /**
     * Event codes run from "0" to "10" as strings, so "10" sorts before "2" if they are ever
     * compared lexically.
     */
    public static final String EVENT_CLOSE = "0";       //해당 페이지 이벤트 없음
    public static final String EVENT_EPISODE = "1";    //웹툰상세정보(에피소드 선택)
    public static final String EVENT_WEB_BROWSER = "2";       //url -> 외부 웹 브라우저 연결
    public static final String EVENT_PAY = "3";       //결제
    public static final String EVENT_FREE_REWARED = "4";       //리워드 무료보기(앱에서만 지원되는 기능)
    public static final String EVENT_BROWSER = "5";       //webView
    public static final String EVENT_NOTI = "6";          //알림 마이페이지
    public static final String EVENT_DAILY = "7";          //데일리 페이지 이동
    public static final String EVENT_FINISH = "8";          //현재 activity finish
    public static final String EVENT_RANKING = "9";          //랭킹 반환 타입
    public static final String EVENT_FREE = "10";          //무료 탭 반환 타입

    public static final String JOIN = "join";
    public static final String LOGIN = "login";


    //alert dialog type
    public static final int TYPE_DIALOG_ALERT   = 1;
    public static final int TYPE_DIALOG_CONFIRM = 2;


    /**
     * Preference key shared by setNoMoreConfirmConsume and getConfirmConsumePopup; the read falls
     * back to true.
     */
    public static final String CONSUNE_COIN_POPUP = "consume_popup";
    public static final String CURRENTLY_FOREGROUND = "currently_foreground";




}
