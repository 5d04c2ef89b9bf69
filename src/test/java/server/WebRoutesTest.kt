/*
 * Checks per-user settings, store-purchase crediting and coupon redemption on the server. JSON
 * routes go through call, a POST with the parameters in the query string. The coupon pages go
 * through AndroidHost.fetch, which reads them as HTML the way the WebView would. Each test signs
 * in the seeded reader for a secret and starts from a fresh server, so coin sums begin at the
 * reader's 30.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Settings and coin-shop rules of the stand-in server, asked over HTTP as the app asks. */
class WebRoutesTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun call(path: String, vararg params: Pair<String, String>): JsonObject {
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(server.url() + path + "?" + query).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** A page as the WebView loads it, or posts its form (fields given). */
    private fun page(path: String, form: String? = null) = host.AndroidHost.fetch(server, server.url() + path, form)

    /**
     * Signs in the seeded reader with its correct password and returns the secret the other routes
     * take.
     */
    private fun secret() = call("auth/login", "user_id" to "reader@zzamtoon.test", "user_pw" to "1234")
        .getAsJsonObject("data").get("secret").asString

    @Test
    fun aSettingSwitchIsKeptPerUserAndNeedsSignIn() {
        val secret = secret()
        assertEquals("10", call("mypage/set_comment_yn", "set_value" to "Y").get("resultCode").asString)
        assertEquals("0", call("mypage/set_comment_yn", "secret" to secret, "set_value" to "Y").get("resultCode").asString)
        call("mypage/set_init", "secret" to secret, "notice_push_yn" to "N", "push_yn" to "N")
        val setting = call("mypage/get_init", "secret" to secret).getAsJsonObject("data")
        // The switch set through set_comment_yn is read back from get_init as comment_hidden_yn,
        // and set_init has changed notice_push_yn.
        assertEquals("Y", setting.get("comment_hidden_yn").asString)
        assertEquals("N", setting.get("notice_push_yn").asString)
        val other = call("auth/register", "user_id" to "x@zzamtoon.test", "user_pw" to "pw").getAsJsonObject("data").get("secret").asString
        // A newly registered user still reads N, so the switch belongs to the reader alone.
        assertEquals("N", call("mypage/get_init", "secret" to other).getAsJsonObject("data").get("comment_hidden_yn").asString)
    }

    @Test
    fun onlyACompletedStorePurchaseAddsCoinsAndOnlyOnce() {
        val secret = secret()
        val pay = { status: String, token: String, product: String ->
            call("payment/success", "secret" to secret, "product_id" to product, "purchase_status" to status, "purchase_token" to token)
        }
        assertEquals(listOf("coin_100", "coin_300"), call("payment/products").getAsJsonObject("data").getAsJsonArray("product_id").map { it.asString })
        // Status 2 is refused, and an unknown product is refused even with status 1. Neither adds
        // coins, since the next completed purchase lands on exactly 130.
        assertEquals("10", pay("2", "t1", "coin_100").get("resultCode").asString)  // pending: unpaid
        assertEquals("10", pay("1", "t1", "coin_999").get("resultCode").asString)  // unknown product
        // 30 + 100 = 130 after the completed coin_100 purchase.
        assertEquals(130, pay("1", "t1", "coin_100").getAsJsonObject("user").get("coin").asInt)
        // The same token again is refused, and myinfo confirms the balance stayed 130.
        assertEquals("10", pay("1", "t1", "coin_100").get("resultCode").asString)  // same purchase again
        assertEquals(130, call("mypage/myinfo", "secret" to secret).getAsJsonObject("user").get("coin").asInt)
    }

    @Test
    fun aCouponCodeCreditsItsCoinsOnceAndAWrongOrUsedOneIsRefused() {
        val secret = secret()
        // Posts coupon_code as the form body to the redeem page, with the secret in its query.
        val redeem = { code: String -> page("coupon/redeem?secret=$secret", "coupon_code=$code") }
        // The registration page's form posts to redeem with the same secret, relative to the
        // page's own address.
        assertTrue("action=\"redeem?secret=$secret\"" in page("coupon/register?secret=$secret"))
        assertTrue("사용할 수 없는 쿠폰 번호입니다." in redeem("NOPE"))
        // The first redemption credits 50 and hands the new balance, 30 + 50 = 80, to the page's
        // JSBridge call.
        assertTrue(redeem("welcome2026").let { "코인 50개가 지급되었습니다." in it && "JSBridge.completedRedeemCoupon(80)" in it })
        // The upper-case spelling of the used code is refused as already used, so codes match
        // regardless of case.
        assertTrue("이미 사용한 쿠폰입니다." in redeem("WELCOME2026"))
        assertEquals(80, call("mypage/myinfo", "secret" to secret).getAsJsonObject("user").get("coin").asInt)
        // The coupon list shows the code in upper case, although it was entered in lower case.
        assertTrue("WELCOME2026" in page("coupon/list?secret=$secret"))
    }
}
