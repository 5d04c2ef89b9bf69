/*
 * Drives the episode viewer and its comment screen under Robolectric against a Server that is
 * started once for the whole class on a free port and stopped after the last test. Every test
 * begins with signIn, which sets which paid episodes the reader owns and stores a session secret.
 * Next, open builds WebviewViewerActivity for toon 101 and one episode. The page's script calls
 * are made directly on the WebViewBridge registered as "JSBridge". Their effects are posted to the
 * main looper, so each call is followed by idling it before asserting. nextArt reads, and removes,
 * the episode extra of the next activity the viewer started.
 */
package com.solsaza.zzamtoon_n.view.viewer

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.ClickCallback
import app.dialog.FreeTicketDialogFragment
import app.webview.WebViewBridge
import com.google.gson.Gson
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResDetailMove
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server

/** The viewer as the episode list starts it, against the stand-in server; the page's JSBridge calls are made as the page makes them. */
@RunWith(RobolectricTestRunner::class)
class ViewerJobsTest {
    companion object {
        lateinit var server: Server

        /**
         * Because the server and its users outlive each test, signIn has to reset the reader's
         * purchases every time instead of relying on a fresh state.
         */
        @BeforeClass @JvmStatic fun up() { server = Server.start(0) }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun host() = host.AndroidHost.startProviders()

    /**
     * Replaces the reader's purchases with exactly the given episode indexes and saves the secret
     * that server.signIn returns under "secret" in the app's preferences. commit writes
     * synchronously, so the activity built right after it can read the secret.
     */
    private fun signIn(vararg owned: String) {
        val u = server.users["reader@zzamtoon.test"]!!
        u.purchases.clear()
        u.purchases.addAll(owned)
        app.getSharedPreferences(app.getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
            .putString("secret", server.signIn(u)).commit()
    }


    /**
     * setup runs the activity through create, start and resume. The wait then ends when the viewer
     * has either loaded its toon or begun finishing. The second case covers episodes the viewer
     * refuses, so callers can assert isFinishing instead of hanging.
     */
    private fun open(art: String): WebviewViewerActivity {
        val intent = Intent(app, WebviewViewerActivity::class.java).putExtra("extra_toon_idx", "101").putExtra("extra_art_idx", art)
        val act = Robolectric.buildActivity(WebviewViewerActivity::class.java, intent).setup().get()
        host.AndroidHost.waitFor { act.toon != null || act.isFinishing }
        return act
    }

    /**
     * Fetches the object the viewer registered on its WebView under "JSBridge", so the tests call
     * it exactly as the page script would.
     */
    private fun bridge(act: WebviewViewerActivity) = shadowOf(act.mWebview!!).getJavascriptInterface("JSBridge") as WebViewBridge

    /**
     * Idling first lets a bridge call's posted startActivity run. nextStartedActivity takes the
     * intent off the queue, so the next call sees only later starts, or null.
     */
    private fun nextArt(act: WebviewViewerActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(act).nextStartedActivity?.getStringExtra("extra_art_idx")
    }

    @Test
    fun anEpisodeOpensOnItsViewerPage() {
        signIn()
        val viewer = open("1001")
        val url = shadowOf(viewer.mWebview!!).lastLoadedUrl
        // Only the prefix (the viewer_url resource) and the toon and episode suffix are fixed, so
        // other query parameters in between may change freely.
        assertTrue(url, url.startsWith(app.getString(R.string.viewer_url)) && url.endsWith("&toon_idx=101&art_idx=1001"))
        // the page the viewer loads: the episode's cuts and its buttons (next episode, comments)
        val page = host.AndroidHost.fetch(server, url)
        assertTrue(page, "보름달이 뜬 밤, 검객이 길을 나선다." in page && "JSBridge.notifyViewerNextEpisode()" in page && "JSBridge.viewComment()" in page)
        // The same url for episode 1002 returns the purchase-required page, because signIn() with
        // no arguments left the reader owning no paid episodes.
        assertTrue("구매가 필요한 에피소드입니다." in host.AndroidHost.fetch(server, url.replace("art_idx=1001", "art_idx=1002")))
    }

    @Test
    fun thePagesCallsMoveBetweenEpisodesAndShowTheMenuBars() {
        // The reader owns only 1002. Episode 1001 opens without a purchase, and 1003 is refused
        // further down.
        signIn("1002")
        val viewer = open("1002")
        // "N" hides the controller bar (GONE), and notifyViewerEndPoint shows it again.
        bridge(viewer).controllViewerMenuBar("N")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, viewer.mLayoutController!!.visibility)
        bridge(viewer).notifyViewerEndPoint()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, viewer.mLayoutController!!.visibility)
        // From 1002, next starts the viewer on 1003 and prev on 1001. Each nextArt consumes its
        // intent, so the two moves are checked separately.
        bridge(viewer).notifyViewerNextEpisode()
        assertEquals("1003", nextArt(viewer))
        bridge(viewer).notifyViewerPrevEpisode()
        assertEquals("1001", nextArt(viewer))

        // nothing before the first episode; a paid episode not bought is refused and closes
        val first = open("1001")
        // From 1001 the previous move starts no activity and shows the viewer_no_prev toast
        // instead.
        bridge(first).notifyViewerPrevEpisode()
        assertNull(nextArt(first))
        assertEquals(app.getString(R.string.viewer_no_prev), ShadowToast.getTextOfLatestToast())
        // 1003 is not among the purchases set by signIn("1002"), so this viewer finishes instead
        // of loading a toon.
        assertTrue(open("1003").isFinishing)
    }

    @Test
    fun theCommentsOpenOnTheEpisodesUrl() {
        signIn()
        val viewer = open("1001")
        bridge(viewer).viewComment()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(viewer).nextStartedActivity
        assertEquals(WebViewCommentActivity::class.java.name, intent.component!!.className)
        val comments = Robolectric.buildActivity(WebViewCommentActivity::class.java, intent).setup().get()
        val url = shadowOf(comments.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
        // The comment url is comment_url followed by comment_path, and it ends with last_idx=0
        // after the toon and episode.
        assertTrue(url, url.startsWith(app.getString(R.string.comment_url) + app.getString(R.string.comment_path)) &&
            url.endsWith("&toon_idx=101&art_idx=1001&last_idx=0"))
        // the comment page: its write form stores the user's comment (an empty one refused), and tells the app the count
        assertTrue("JSBridge.notifyCommentCnt(2)" in host.AndroidHost.fetch(server, url))
        // "comment=+" is a form-encoded single space, so a blank comment gets the
        // enter-your-comment message.
        assertTrue("댓글 내용을 입력해 주세요." in host.AndroidHost.fetch(server, url, "comment=+"))
        // The stored line shows the reader's name in bold before the text, and the count the page
        // reports goes from 2 to 3.
        val written = host.AndroidHost.fetch(server, url, "comment=" + java.net.URLEncoder.encode("재밌어요", "UTF-8"))
        assertTrue(written, "<b>reader</b> 재밌어요" in written && "JSBridge.notifyCommentCnt(3)" in written)
        // a comment's report opens the report page in a dialog; a reason sent is stored once; the page closes the dialog
        val bridge = shadowOf(comments.findViewById<android.webkit.WebView>(R.id.webView)).getJavascriptInterface("JSBridge") as WebViewBridge
        // Index 3 is the comment just written: the report page fetched below contains its text.
        bridge.openCommentReport(3)
        shadowOf(Looper.getMainLooper()).idle()
        val report = comments.supportFragmentManager.findFragmentByTag("COMMENT_REPORT_DIALOG") as app.dialog.CommentReportDialogFragment
        val reportUrl = shadowOf(report.webView).lastLoadedUrl
        assertTrue(reportUrl, reportUrl.startsWith("http://" + app.getString(R.string.comment_report)) && reportUrl.endsWith("&comment_idx=3"))
        assertTrue("재밌어요" in host.AndroidHost.fetch(server, reportUrl))
        assertTrue("신고가 접수되었습니다." in host.AndroidHost.fetch(server, reportUrl, "reason=" + java.net.URLEncoder.encode("스포일러", "UTF-8")))
        // A second report of the same comment is refused even with a different reason.
        assertTrue("이미 신고한 댓글입니다." in host.AndroidHost.fetch(server, reportUrl, "reason=x"))
        (shadowOf(report.webView).getJavascriptInterface("JSBridge") as WebViewBridge).closeCommentReport()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(comments.supportFragmentManager.findFragmentByTag("COMMENT_REPORT_DIALOG"))
        // the count the page reported goes back to the viewer when the comments close
        bridge.notifyCommentCnt(3)
        shadowOf(Looper.getMainLooper()).idle()
        comments.onBackPressed()
        // The -1 default tells a missing "comment_cnt" extra apart from a real count.
        assertEquals(3, shadowOf(comments).resultIntent.getIntExtra("comment_cnt", -1))
    }

    @Test
    fun tooFewCoinsAndNoTicketOpenTheNoFreeTicketDialogWhoseConfirmShowsTheTicketsRules() {
        signIn()
        val viewer = open("1001")
        // These toon fields feed the dialog's info text: except_order "3" becomes the
        // latest-3-episodes line and rent_period 2 becomes the 2-day rental line.
        viewer.toon!!.apply { free_ticket_except_order = "3"; free_ticket_rent_period = 2; free_ticket_reuse_time = "12시간" }
        // the move check's answer (its handler, ClickCallback's viewer kind): 3 coins, the title has free tickets, the user none
        ClickCallback(viewer, 3).invoke(Gson().fromJson("""{"resultCode":"0","user":{"coin":1},"data":{"toon":
            {"move_coin":"3","move_free_ticket_yn":"Y","move_free_ticket_popup_graph":"N"}}}""", ResDetailMove::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = viewer.supportFragmentManager.findFragmentByTag("DIALOG_NO_FREE_TICKET") as FreeTicketDialogFragment
        // Confirm toggles the info layout: the first click shows it, and the second hides it as
        // INVISIBLE, not GONE.
        dialog.binding.confirmButton.performClick()
        assertEquals(View.VISIBLE, dialog.binding.infoLayout.visibility)
        assertEquals("최신 3화는 무료 이용권으로 볼 수 없어요.", dialog.binding.latestLimitText.text.toString())
        assertEquals("무료 이용권으로 2일 동안 대여돼요.", dialog.binding.rentPeriodText.text.toString())
        dialog.binding.confirmButton.performClick()
        assertEquals(View.INVISIBLE, dialog.binding.infoLayout.visibility)
    }
}
