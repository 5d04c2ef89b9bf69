package app.api

import com.solsaza.zzamtoon_n.network.vo.PopularTagResultDto
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResInAppProduct
import com.solsaza.zzamtoon_n.network.vo.ResCatalog
import com.solsaza.zzamtoon_n.network.vo.ResCutDetail
import com.solsaza.zzamtoon_n.network.vo.ResCutList
import com.solsaza.zzamtoon_n.network.vo.ResDetail
import com.solsaza.zzamtoon_n.network.vo.ResEpisode
import com.solsaza.zzamtoon_n.network.vo.ResHome
import com.solsaza.zzamtoon_n.network.vo.ResHomeCached
import com.solsaza.zzamtoon_n.network.vo.ResLogin
import com.solsaza.zzamtoon_n.network.vo.ResPaymentComplete
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult
import com.solsaza.zzamtoon_n.network.vo.ResSetting
import com.solsaza.zzamtoon_n.network.vo.ResSystem
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import com.solsaza.zzamtoon_n.network.vo.ResUserBase
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The current app's server API (suspend calls answering Response<T>); paths in the style of the legacy
 * network/ApiService. The common parameters (os, app_ver, device_id, secret, user_idx ...) are added by
 * app.network.RequestInterceptor.
 */
interface ApiService {

    // intro
    @POST("init/get_info")
    suspend fun requestSystem(@Query("first_yn") first_yn: String?): Response<ResSystem>?

    // user
    @POST("mypage/myinfo")
    suspend fun getUserInfo(): Response<ResUserBase>?

    @GET
    suspend fun requestBannerExposureStat(@Url url: String): Response<ResBase>?

    @POST("auth/login")
    suspend fun login(@Query("user_id") user_id: String?, @Query("user_pw") user_pw: String?): Response<ResLogin>?

    @POST("auth/register")
    suspend fun join(@Query("user_id") user_id: String?, @Query("user_pw") user_pw: String?,
                     @Query("event_term") event_term: String?): Response<ResLogin>?

    @POST("auth/forgot_password")
    suspend fun requestFindPassword(@Query("user_id") user_id: String?): Response<ResBase>?

    @POST("auth/same_id")
    suspend fun requestCheckSameId(@Query("mb_id") mb_id: String?, @Query("pw") pw: String?,
                                   @Query("action_type") action_type: String?, @Query("page_type") page_type: String?,
                                   @Query("ext_name") ext_name: String?, @Query("sub_mb_id") sub_mb_id: String?,
                                   @Query("event_term") event_term: String?): Response<ResLogin>?

    @POST("auth/same_id")
    suspend fun checkSameId(@Query("mb_id") mbId: String?, @Query("pw") pw: String?,
                            @Query("action_type") actionType: String?, @Query("page_type") pageType: String?,
                            @Query("ext_name") extName: String?, @Query("sub_mb_id") subMbId: String?,
                            @Query("event_term") eventTerm: String?): Response<ResLogin>?

    @POST("auth/sns_auto_login")
    suspend fun requestSnsAutoLogin(@Query("device_id") device_id: String?, @Query("user_id") user_id: String?,
                                    @Query("sub_mb_id") sub_mb_id: String?): Response<ResLogin>?

    @POST("auth/set_external")
    suspend fun snsSignIn(@Query("ext_name") extName: String?, @Query("user_id") userId: String?,
                          @Query("sub_mb_id") subMbId: String?): Response<ResLogin>?

    @POST("log/send")
    suspend fun sendLog(@Query("log_type") log_type: String?): Response<ResBase>?

    // home
    @POST("index/index")
    suspend fun requestMainHome(): Response<ResHome>?

    @POST("index/cached")
    suspend fun requestCachedHome(): Response<ResHomeCached>?

    @POST("index/popular_tag")
    suspend fun requestPopular(@Query("tag") tag: String?): Response<PopularTagResultDto>?

    // weekly / new
    @POST("webtoon/weekly")
    suspend fun requestWeekly(@Query("dow") dow: String?): Response<ResToonData>?

    @POST("webtoon/weekly")
    suspend fun getWeeklyWebtoon(@Query("dow") dow: String?): Response<ResToonData>?

    // ranking
    @POST("webtoon/top100")
    suspend fun getWebtoonWithGenre(@Query("rank_type") rank_type: String?, @Query("genre") genre: String?,
                                    @Query("age") age: String?): Response<ResWebtoonWithGenre>?

    @POST("webtoon/top100")
    suspend fun getRankingList(@Query("rank_type") rank_type: String?, @Query("genre") genre: String?,
                               @Query("age") age: String?): Response<ResWebtoonWithGenre>?

    // finish
    @POST("webtoon/finish")
    suspend fun requestFinish(@Query("category") category: String?, @Query("genre") genre: String?): Response<ResWebtoonWithGenre>?

    @POST("webtoon/finish")
    suspend fun requestGenre(@Query("category") category: String?, @Query("genre") genre: String?): Response<ResWebtoonWithGenre>?

    @POST("webtoon/finish")
    suspend fun getFinishList(@Query("category") category: String?, @Query("genre") genre: String?): Response<ResWebtoonWithGenre>?

    // wait-for-free
    @POST("webtoon/wait_free")
    suspend fun getWaitForFreeList(@Query("genre") genre: Int, @Query("filter") filter: Int): Response<ResWebtoonWithGenre>?

    // cut / character
    @POST("cut/list")
    suspend fun cutList(@Query("page") page: Int, @Query("cut_kind") cut_kind: String?, @Query("keyword") keyword: String?): Response<ResCutList>?

    @POST("cut/list_adult")
    suspend fun cutListAdult(@Query("page") page: Int, @Query("cut_kind") cut_kind: String?, @Query("keyword") keyword: String?): Response<ResCutList>?

    @POST("cut/detail")
    suspend fun cutDetail(@Query("cut_idx") cut_idx: String?, @Query("episode_idx") episode_idx: String?, @Query("adult_yn") adult_yn: Boolean): Response<ResCutDetail>?

    @POST("cut/character_detail")
    suspend fun characterDetail(@Query("cut_idx") cut_idx: String?, @Query("episode_idx") episode_idx: String?, @Query("adult_yn") adult_yn: Boolean): Response<ResCutDetail>?

    // episode / viewer
    @POST("webtoon/episode")
    suspend fun getEpisode(@Query("toon_idx") toon_idx: Int, @Query("free_webtoon") free_webtoon: String?,
                           @Query("start_seq") start_seq: String?, @Query("cut_idx") cut_idx: String?,
                           @Query("insert_idx") insert_idx: String?): Response<ResEpisode>?

    @POST("webtoon/purchase")
    suspend fun purchaseEpisodes(@Query("toon_idx") toon_idx: Int, @Query("art_idx") art_idx: String?,
                                 @Query("buy_type") buy_type: String?, @Query("multi_yn") multi_yn: String?,
                                 @Query("legacy_yn") legacy_yn: String?, @Query("use_coin_yn") use_coin_yn: String?): Response<ResBase>?

    @POST("webtoon/set_favorite")
    suspend fun setFavorite(@Query("toon_idx") toon_idx: Int, @Query("favorite") favorite: String?): Response<ResBase>?

    @POST("webtoon/detail")
    suspend fun getDetail(@Query("token_key") token_key: String?, @Query("price_type") price_type: String?,
                          @Query("ep_id") ep_id: String?, @Query("webtoon_platform") webtoon_platform: String?): Response<ResDetail>?

    @POST("webtoon/gift_ticket_check")
    suspend fun validateGiftFreeTicket(@Query("api_token") api_token: String?, @Query("cid") cid: String?): Response<ResBase>?

    // search
    @POST("webtoon/search")
    suspend fun search(@Query("search_text") search_text: String?, @Query("page") page: String?): Response<ResSearchResult>?

    @POST("webtoon/search_result")
    suspend fun searchResults(@Query("search_text") search_text: String?, @Query("type") type: String?): Response<ResSearchResult>?

    @POST("webtoon/search_catalog")
    suspend fun searchCatalog(@Query("search_text") search_text: String?, @Query("type") type: String?): Response<ResCatalog>?

    @POST("stat/search_tag")
    suspend fun searchTagStats(@Query("name") name: String?, @Query("type") type: String?): Response<ResBase>?

    @POST("stat/search_click")
    suspend fun sendResultClick(@Query("action") action: String?, @Query("target") target: String?,
                                @Query("toon_idx") toon_idx: Int, @Query("keyword") keyword: String?): Response<ResBase>?

    // settings
    @POST("mypage/get_init")
    suspend fun getSettingInfo(): Response<ResSetting>?

    @POST("mypage/set_init")
    suspend fun checkNoti(@Query("notice_push_yn") notice_push_yn: String?, @Query("push_yn") push_yn: String?): Response<ResBase>?

    @POST("mypage/set_coin_popup_yn")
    suspend fun setCoinPopupYN(@Query("set_value") set_value: String?): Response<ResBase>?

    @POST("mypage/set_auto_continue")
    suspend fun setViewerKeepGoing(@Query("set_value") set_value: String?): Response<ResBase>?

    @POST("mypage/set_comment_yn")
    suspend fun setCommentYN(@Query("set_value") set_value: String?): Response<ResBase>?

    @POST("mypage/set_ad_yn")
    suspend fun setSettingAd(@Query("set_value") set_value: String?): Response<ResBase>?

    @POST("mypage/set_coin_contents_yn")
    suspend fun getCoinContentView(@Query("set_value") set_value: String?): Response<ResBase>?

    @POST("mypage/set_user_ext")
    suspend fun setUserExt(@Query("user_id") user_id: String?, @Query("value") value: String?): Response<ResBase>?

    // purchase / free coin
    @POST("payment/success")
    suspend fun requestPaymentComplete(@Query("order_id") order_id: String?, @Query("product_id") product_id: String?,
                                       @Query("package_name") package_name: String?, @Query("purchase_time") purchase_time: Long,
                                       @Query("purchase_status") purchase_status: Int, @Query("purchase_token") purchase_token: String?,
                                       @Query("app_id") app_id: String?, @Query("t_id") t_id: String?,
                                       @Query("decoy") decoy: String?, @Query("restore_yn") restore_yn: String?): Response<ResPaymentComplete>?

    @POST("init/reward")
    suspend fun requestRewardAnalytics(@Query("reward_id") reward_id: Int): Response<ResBase>?

    // coin shop
    @POST("payment/products")
    suspend fun requestInAppProduct(): Response<ResInAppProduct>?
}
