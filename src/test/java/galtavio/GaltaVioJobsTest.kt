/*
 * Runs the GaltaVioSdk flow against a local Server: initializing with a wrong and a right key,
 * loading an ad's description, joining an ad twice, then listing items and buying them with
 * points. A last check covers when ResponseTask passes an error. Each SDK call answers through a
 * callback, which the tests store in a nullable holder and read back with await.
 */
package galtavio

import android.app.Activity
import android.os.Looper
import app.flow.JoinTargetAd
import app.flow.PurchaseItemRequest
import items.ItemListRequest
import app.wall.data.DescriptionResult
import app.wall.data.FetchResult
import galtavio.response.AdDescriptionHolder
import galtavio.response.AdRequestLoader
import galtavio.response.DescriptionLoadCallback
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdInfoInternal
import kr.veltefen.naswallkit.define.GaltaVioAdCategory
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioItemInfo
import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref
import server.Server

/** The GaltaVio SDK against the stand-in ad server: init, an ad's description, join, buying an item with points. */
@RunWith(RobolectricTestRunner::class)
class GaltaVioJobsTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    /**
     * Polls up to 500 times, 10 ms apart, returning the first non-null value; error throws when
     * none arrives.
     */
    private fun <T> await(get: () -> T?): T {
        repeat(500) { get()?.let { return it }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        error("no answer")
    }

    private fun init(key: String): GaltaVioError? {
        // Wrapping the answer in an array lets a null error, which means success, be told apart
        // from no answer yet.
        var answer: Array<GaltaVioError?>? = null
        GaltaVioSdk.initialize(RuntimeEnvironment.getApplication(), key, "1_dev", "1_dev", false, false) { answer = arrayOf(it) }
        return await { answer }[0]
    }

    /**
     * Only ak and pid vary between ads; every other field is fixed.
     */
    private fun ad(ak: String, pid: String) = GaltaVioAdInfo(101, "", "", "", "", 0, "P", GaltaVioAdCategory.APP,
        GaltaVioAdInfoInternal(ak, 0, 0, 0, false, "", pid, ""))

    @Test fun initThenAnAdsDescription() {
        // The wrong key is refused with code -101; the right key answers null, and the loads below
        // run after it.
        assertEquals(-101, init("wrong_key")!!.code)
        assertNull(init("zzamtoon_appang"))
        var error: Array<Any?>? = null
        AdRequestLoader.load(DescriptionLoadCallback({ error = arrayOf(it) }, "ak101"))
        assertNull(await { error }[0])
        // On success the description is read from AdDescriptionHolder's shared instance rather
        // than from the callback.
        assertEquals("앱을 설치하고 실행하면 300P가 적립됩니다.", (AdDescriptionHolder.instance.result as DescriptionResult).key)
        error = null
        AdRequestLoader.load(DescriptionLoadCallback({ error = arrayOf(it) }, "ak_unknown"))
        // An unknown ad answers with code -201.
        assertEquals(-201, (await { error }[0] as GaltaVioError).code)
    }

    @Test fun joinOpensTheLandingOnceAndPointsBuyListedItems() {
        assertNull(init("zzamtoon_appang"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var joined: Array<GaltaVioError?>? = null
        // Built and invoked at once with null; a null answer means the join was accepted and the
        // landing page was started.
        JoinTargetAd(activity, ad("ak101", "com.example.puzzleworld"), { joined = arrayOf(it) })(null)
        assertNull(await { joined }[0])
        assertEquals("https://ads.example/landing/101", shadowOf(activity).nextStartedActivity.dataString)
        joined = null
        // The same ad joined again is refused with code -202.
        JoinTargetAd(activity, ad("ak101", "com.example.puzzleworld"), { joined = arrayOf(it) })(null)
        assertEquals(-202, await { joined }[0]!!.code)

        var items: List<GaltaVioItemInfo>? = null
        ItemListRequest({ list, _ -> items = list }, 2)(null)
        assertEquals(listOf("코인 10개", "코인 55개"), await { items }.map { it.name })
        var bought: Pair<GaltaVioPointInfo?, GaltaVioError?>? = null
        PurchaseItemRequest(1, 1, { p, e -> bought = p to e })(null)
        // Buying item 1 leaves a point balance that prints as 4,000P.
        assertEquals("4,000P", await { bought }.first.toString())
        assertEquals(30 + 10, server.users["reader@zzamtoon.test"]!!.coin)  // the item's coins reach the app's balance
        bought = null
        PurchaseItemRequest(2, 1, { p, e -> bought = p to e })(null)
        // Buying item 2 is refused with code -302.
        assertEquals(-302, await { bought }.second!!.code)
    }

    @Test fun anAnswerPassesAnErrorOnlyWhenItsStatusIsNot200() {
        val errors = mutableListOf<GaltaVioError?>()
        // Each ResponseTask gets fresh BooleanRefs, the second one set to ok, and is run at once;
        // the callback's error is collected in order.
        for (ok in listOf(true, false)) adid.ResponseTask(Ref.BooleanRef(), Ref.BooleanRef().apply { element = ok }, { _, e -> errors.add(e) }, "")()
        // Only the run built with false passes FetchResult.error, and the run built with true
        // passes null.
        assertEquals(listOf(null, FetchResult.error), errors)
    }
}
