/*
 * Checks the server's account, purchase, weekly and search rules over plain HTTP, with no Android
 * involved. call sends every parameter in the query string of a POST and parses the JSON answer;
 * the tests then read resultCode and data from it. Each test gets a fresh server. The seeded
 * reader therefore starts with 30 coins, and a new account starts with the 5 the purchase test
 * counts on.
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in server's rules the jobs rest on, asked over HTTP as the app asks. */
class ServerRulesTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun call(path: String, vararg params: Pair<String, String>): JsonObject {
        // Values are URL-encoded as UTF-8, so Korean search words and the @ in ids arrive intact;
        // parameter names are sent as they are.
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(server.url() + path + "?" + query).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun JsonObject.code() = get("resultCode").asString
    private fun login(id: String, pw: String) = call("auth/login", "user_id" to id, "user_pw" to pw)
    /**
     * Without a key, data is itself the array of titles. With one, data is an object and the array
     * sits under that key, as with toon in search answers.
     */
    private fun titles(list: JsonObject, key: String? = null) =
        (if (key == null) list.getAsJsonArray("data") else list.getAsJsonObject("data").getAsJsonArray(key))
            .map { it.asJsonObject.get("toon_idx").asInt }

    @Test
    fun loginChecksThePasswordAndJoinRefusesATakenId() {
        // resultCode 10 is expected both for a wrong password and for an unknown id, and 0 for
        // success.
        assertEquals("10", login("reader@zzamtoon.test", "12345").code())
        assertEquals("10", login("nobody@zzamtoon.test", "1234").code())
        val secret = login("reader@zzamtoon.test", "1234").getAsJsonObject("data").get("secret").asString
        assertEquals(30, call("mypage/myinfo", "secret" to secret).getAsJsonObject("user").get("coin").asInt)
        // A secret the server never issued yields an answer with no user member, so get returns
        // null.
        assertEquals(null, call("mypage/myinfo", "secret" to "forged").get("user"))

        assertEquals("10", call("auth/register", "user_id" to "reader@zzamtoon.test", "user_pw" to "x").code())
        assertEquals("0", call("auth/register", "user_id" to "new@zzamtoon.test", "user_pw" to "pw").code())
        assertEquals("0", login("new@zzamtoon.test", "pw").code())
    }

    @Test
    fun purchaseTakesCoinsOnceAndRefusesWhenShort() {
        val buy = { secret: String, arts: String -> call("webtoon/purchase", "secret" to secret, "toon_idx" to "101", "art_idx" to arts) }
        assertEquals("10", buy("", "1002").code())

        val secret = call("auth/register", "user_id" to "poor@zzamtoon.test", "user_pw" to "pw").getAsJsonObject("data").get("secret").asString
        assertEquals("403", buy(secret, "1002,1003").code())  // 6 coins, has 5
        // The new account's 5 coins less what 1001 and 1002 cost together leave 2. Buying 1002
        // again charges nothing, and 1003 cannot be paid from 2.
        assertEquals(2, buy(secret, "1001,1002").getAsJsonObject("data").get("coin").asInt)
        val again = buy(secret, "1002")  // owned: costs nothing
        assertEquals("0", again.code())
        assertEquals(2, again.getAsJsonObject("user").get("coin").asInt)
        assertEquals("403", buy(secret, "1003").code())
    }

    @Test
    fun weeklyFiltersByDayAndSearchByTitle() {
        assertEquals(listOf(101, 103), titles(call("webtoon/weekly", "dow" to "4")))
        assertEquals(listOf(102), titles(call("webtoon/weekly", "dow" to "2")))
        assertEquals(listOf(102), titles(call("webtoon/weekly", "dow" to "N")))
        // A day with no titles gives an empty array rather than a missing one.
        assertEquals(listOf<Int>(), titles(call("webtoon/weekly", "dow" to "3")))

        assertEquals(listOf(101, 103), titles(call("webtoon/search", "search_text" to "달"), "toon"))
        assertEquals(listOf(102), titles(call("webtoon/search", "search_text" to "편의점"), "toon"))
        // A single space finds nothing rather than every title.
        assertEquals(listOf<Int>(), titles(call("webtoon/search", "search_text" to " "), "toon"))
    }
}
