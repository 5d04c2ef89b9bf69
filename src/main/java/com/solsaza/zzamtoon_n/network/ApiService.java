/*
 * Declares the Retrofit contract for the app's backend. Each method maps to a POST on a path
 * relative to the base URL the Retrofit instance is built with. Each returns an unexecuted Call,
 * which callers run with execute or enqueue to get the parsed response object. Most arguments
 * travel as URL query parameters even though the requests are POSTs: only the join and login calls
 * send a form body, and only receipt confirmation sends an object body. The interface holds no
 * state; Retrofit.create supplies the implementation.
 */
package com.solsaza.zzamtoon_n.network;

import androidx.annotation.Nullable;

import com.solsaza.zzamtoon_n.network.vo.ResBase;
import com.solsaza.zzamtoon_n.network.vo.ResComics;
import com.solsaza.zzamtoon_n.network.vo.ResConfirmReceipt;
import com.solsaza.zzamtoon_n.network.vo.ResDetail;
import com.solsaza.zzamtoon_n.network.vo.ResEpisode;
import com.solsaza.zzamtoon_n.network.vo.ResFavorite;
import com.solsaza.zzamtoon_n.network.vo.ResFree;
import com.solsaza.zzamtoon_n.network.vo.ResHome;
import com.solsaza.zzamtoon_n.network.vo.ResLogin;
import com.solsaza.zzamtoon_n.network.vo.ResMyLib;
import com.solsaza.zzamtoon_n.network.vo.ResPayment;
import com.solsaza.zzamtoon_n.network.vo.ResSearchResult;
import com.solsaza.zzamtoon_n.network.vo.ResSetting;
import com.solsaza.zzamtoon_n.network.vo.ResSystem;
import com.solsaza.zzamtoon_n.network.vo.ResToonData;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("web/skfsdfsdfsdffloatingimg_pathmoveref_idx             ")
    Call<ResComics> requestA();

    /**
     * FormUrlEncoded is what allows the Field annotation, so the password goes in the form-encoded
     * request body while user_id still rides in the query string.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<ResLogin> requestJoin(@Query("user_id") String user_id, @Field("user_pw") String user_pw);

    @FormUrlEncoded
    @POST("auth/login")
    Call<ResLogin> requestLogin(@Query("user_id") String user_id, @Field("user_pw") String user_pw);

    /**
     * Without FormUrlEncoded or Body, every argument here is a query parameter and the POST
     * carries no body content.
     */
    @POST("auth/forgot_password")
    Call<ResBase> requestFindPassword(@Query("user_id") String user_id);

    @POST("auth/set_external")
    Call<ResLogin> requestSNS(@Query("ext_name") String ext_name, @Query("user_id") String user_id);

    @POST("index/index")
    Call<ResHome> requestHome();

    @POST("webtoon/free")
    Call<ResFree> requestFree(@Query("publish") String publish, @Query("dow") int dow, @Query("genre") int genre);

    @POST("webtoon/toon_list")
    Call<ResWebtoonWithGenre> requestNewsOrRanking(@Query("display_type") String display_type, @Query("genre") int genre);

    @POST("webtoon/finish")
    Call<ResWebtoonWithGenre> requestCompleted(@Query("genre") int genre);

    /**
     * Unlike requestFree, which sends dow as an int, this endpoint takes the day as a string, so
     * callers must pass whatever text form the server expects.
     */
    @POST("webtoon/weekly")
    Call<ResToonData> requestWeeklyWebtoon(@Query("dow") String dayOfTheWeek);

    @POST("webtoon/top100")
    Call<ResWebtoonWithGenre> requestTop100(@Query("genre") int genre);

    @POST("webtoon/comics")
    Call<ResComics> requestComics(@Query("genre") @Nullable int genre);

    @POST("mypage/zzim")
    Call<ResFavorite> requestFavorite(@Query("toon_type") String toonType);

    @POST("mypage/mybook")
    Call<ResMyLib> requestMyLib(@Query("toon_type") String toonType);

    /**
     * All four identifiers are strings here, while requestEpisode takes toon_idx as an int;
     * Retrofit writes either form as plain text in the query.
     */
    @POST("webtoon/detail")
    Call<ResDetail> requestDetails(@Query("toon_idx") String toon_idx, @Query("art_idx") String art_idx,
                                         @Query("ep") String ep, @Query("free_webtoon") String free_webtoon);

    @POST("webtoon/episode")
    Call<ResEpisode> requestEpisode(@Query("toon_idx") int toon_idx, @Query("free_webtoon") String free_webtoon);

    @POST("webtoon/set_favorite")
    Call<ResBase> requestSetFavorite(@Query("toon_idx") int toonIdx, @Query("favorite") String favorite);

    @POST("webtoon/viewer")
    Call<ResBase> requestViewer();

    @POST("mypage/myinfo")
    Call<ResUserBase> requestUserInfo();

    @POST("mypage/get_init")
    Call<ResSetting> requestSettingInfo();

    @POST("mypage/set_init")
    Call<ResBase> requestSetSetting(@Query("notice_push_yn") String notice_push_yn, @Query("push_yn") String push_yn);

    @POST("mypage/set_coin_popup_yn")
    Call<ResBase> requestCoinNoti(@Query("set_value") String set_value);

    /**
     * A non-String query value goes through Retrofit's default toString conversion, so the array
     * is sent as its JSON text. For example, an array holding 3 and 7 becomes toon_idx=[3,7],
     * URL-encoded.
     */
    @POST("mypage/set_favorite")
    Call<ResBase> requestDeleteFavorite(@Query("toon_idx") JSONArray toonIdxArr);

    @POST("mypage/set_mybook")
    Call<ResBase> requestDeleteMyLib(@Query("toon_idx") JSONArray toonIdxArr);

    /**
     * Only the Query key reaches the wire, so the sessionKey argument is sent under auth_amount.
     */
    @POST("payment/ready")
    Call<ResPayment> requestPaymentKey(@Query("auth_amount") String sessionKey);

    /**
     * Purchase details are flattened into query parameters. purchaseTime (a long) and
     * purchaseStatus (an int) are sent as decimal text. Java parameter names are not transmitted,
     * so coinTidOne goes out as app_id and coinTidTwo as t_id.
     */
    @POST("payment/success")
    Call<ResBase> requestInappCompleted(@Query("order_id") String orderId, @Query("product_id") String productId,
                                        @Query("package_name") String packageName, @Query("purchase_time") long purchaseTime,
                                        @Query("purchase_status") int purchaseStatus, @Query("purchase_token") String purchaseToken,
                                        @Query("app_id") String coinTidOne, @Query("t_id") String coinTidTwo, @Query("decoy") String decoy);

    @POST("")
    Call<ResBase> requestChargeCoin(@Query("product_id") String aid, @Query("charge_amount") String cash, @Query("detail_name") String decoy);

    /**
     * This is the only method with a request body: the configured converter serializes
     * ConfirmReceiptObj, and the reply is parsed into ResConfirmReceipt.
     */
    @POST("digitalsignconfirm.iap")
    Call<ResConfirmReceipt> reqeustConfirmReceipt(@Body ResConfirmReceipt.ConfirmReceiptObj param);

    @POST("webtoon/search")
    Call<ResSearchResult> requestSearch(@Query("search_text") String search_text);

    @POST("init/get_info")
    Call<ResSystem> requestSystemCheck(@Query("first_yn") String forceCheck);

    @POST("init/reward")
    Call<ResBase> requestRewardAnalytics(@Query("site_type") int siteType);
}
