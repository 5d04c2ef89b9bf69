/*
 * Plays a scripted session through the real app. run opens the launcher activity and hands each
 * step line to step; after every step, settle lets the app work and report prints and draws the
 * screen. stack holds the app's activities, last on top: open pushes onto it, and settle pops
 * finished activities and opens newly started ones. Every view lookup goes through top() and
 * windows(), so steps act on the foreground activity and its pop-ups.
 */
package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.Server

/**
 * The start (README "Start"): runs the app as Android would (the manifest's application class, then its launcher
 * activity) against the stand-in server, plays the steps of the file named by -Dsteps and after each prints the
 * foreground activity and its visible texts and writes target/screens/NN-step.png. Not part of the normal suite
 * (its name matches no surefire pattern); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    companion object {
        lateinit var server: Server

        @BeforeClass @JvmStatic
        fun startServer() {  // before the application is created, so it finds the server's address
            // The port comes from -Dport, 18080 when unset.
            server = Server.start(System.getProperty("port", "18080").toInt())
            println("server: ${server.url()}")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's activities in start order, each with the intent that started it. The last is in
     * the foreground, and its intent goes back with its result when it finishes.
     */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    /**
     * Numbers the screenshots, from 00 for the start report.
     */
    private var shot = 0
    /**
     * The last toast printed, so a toast is reported once even while it stays the latest.
     */
    private var toast: Toast? = null

    @Test
    fun run() {
        println("application: ${app.javaClass.name}")
        host.AndroidHost.startProviders()  // Android creates the manifest's content providers at the start
        host.AndroidHost.playServices()  // a phone's Play Store and advertising id
        val browser = ComponentName("com.example.browser", "Browser")  // a browser, as a device has, for the web links the app hands on
        // An exported activity outside the app that answers VIEW for http and https, so such
        // intents resolve. open then prints them as started outside the app and leaves the stack
        // unchanged.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser).exported = true
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
        // Clears screenshots from earlier runs; listFiles is null when the folder can't be read,
        // and then nothing is deleted.
        File("target/screens").apply { mkdirs() }.listFiles()?.forEach { it.delete() }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        check(open(launch)) { "the launcher activity ${launch.component?.className} can't start (see above)" }
        report("start")
        val steps = System.getProperty("steps")?.let { File(it).readLines() } ?: emptyList()
        // Blank lines and lines starting with # are skipped; every other line is one step.
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            if (stack.isEmpty()) { println("the app has closed; left: $line"); break }
            // Appending an empty string before taking two parts gives an empty arg for a bare
            // command, so back becomes (back, "").
            val (cmd, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
            // A failed step is printed and the run goes on; settle and report still follow, so the
            // screen after the failure is recorded too.
            runCatching { step(cmd, arg) }.onFailure { println("step failed: $line: $it") }
            settle()
            report(line)
        }
        server.stop()
    }

    private fun step(cmd: String, arg: String) {
        // The same split again: "type edit_search 달" gives name edit_search and rest 달.
        val (name, rest) = (arg.split(" ", limit = 2) + "").let { it[0] to it[1] }
        // tap succeeds when performClick ran a listener or the view is a CompoundButton. type
        // replaces a TextView's text, and back sends a key down and up to the last window. tab
        // picks by title or index in a TabLayout, a list or a bottom navigation bar; otherwise it
        // picks among the clickable views inside the named one, by text first, then by index.
        when (cmd) {
            "tap" -> find(name).let { v -> check(v.performClick() || v is android.widget.CompoundButton) { "$name has no click listener" } }  // a box toggles without one
            "type" -> (find(name) as TextView).text = rest
            "back" -> windows().last().let { w ->  // to the topmost window: a dialog, else the activity
                for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
            }
            "tab" -> when (val v = find(name)) {  // tab <id> <index or title>
                is TabLayout -> v.getTabAt((0 until v.tabCount).first { v.getTabAt(it)!!.text?.toString() == rest || "$it" == rest })!!.select()
                is android.widget.AbsListView -> (0 until v.childCount).first { rest in texts(v.getChildAt(it)) || "$it" == rest }
                    .let { v.performItemClick(v.getChildAt(it), v.firstVisiblePosition + it, v.getItemIdAtPosition(v.firstVisiblePosition + it)) }
                is BottomNavigationView -> v.selectedItemId =
                    v.menu.getItem((0 until v.menu.size()).first { v.menu.getItem(it).title?.toString() == rest || "$it" == rest }).itemId
                else -> all(v).filter { it.isClickable && it != v }  // a custom strip: its clickable items
                    .let { c -> c.firstOrNull { rest in texts(it) } ?: c[rest.toInt()] }.performClick()
            }
            else -> error("unknown step (tap <id>, type <id> <text>, back, tab <id> <index|title>)")
        }
    }

    /**
     * The foreground activity; throws when the stack is empty.
     */
    private fun top() = stack.last().first.get()

    /** Starts an activity of the app on top, as Android would; false (with the reason printed) when it can't. */
    private fun open(intent: Intent): Boolean {
        // All zeros means PERMISSION_GRANTED for every requested permission, matching the grant
        // made in the shadow application first.
        if (intent.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) {  // the system's dialog: the user allows
            val req = shadowOf(top()).lastRequestedPermission
            shadowOf(app).grantPermissions(*req.requestedPermissions)
            top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
            println("permission allowed: ${req.requestedPermissions.joinToString()}")
            return true
        }
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // Intents no activity answers, or that land in another package, are reported and not
        // started.
        if (info == null || info.packageName != app.packageName) { println("started outside the app: $intent"); return false }
        val c = try {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        } catch (e: Throwable) {
            // Prints the exception and each of its causes on its own line; the stack is left
            // unchanged.
            println("can't start ${info.name}: $e" + generateSequence(e.cause) { it.cause }.joinToString("") { "\n  caused by $it" })
            return false
        }
        // The old top is paused and stopped only after the new activity has been set up, so a
        // failed start leaves it resumed.
        stack.lastOrNull()?.first?.pause()?.stop()
        stack += c to intent
        // Follows whatever the new activity starts or finishes during its first work.
        settle()
        return true
    }

    /** Lets the app work (its server calls, posted and delayed work), then follows started and finished activities. */
    private fun settle() {
        while (true) {
            // With the default of 20 rounds, each sleeping 50 ms and advancing the main clock 100
            // ms, one pass is about 1 s real time and 2 s app time.
            repeat(System.getProperty("settle", "20").toInt()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            val next = shadowOf(app).nextStartedActivity
            val done = stack.filter { it.first.get().isFinishing }
            // Loops until a whole pass starts nothing and finishes nothing.
            if (next == null && done.isEmpty()) return
            for (d in done) {
                val i = stack.indexOf(d)
                val a = shadowOf(d.first.get())
                d.first.pause().stop().destroy()
                stack.remove(d)
                // After removal, i == stack.size means the finished activity was on top, and i > 0
                // means an activity remains under it. That activity gets the result and is
                // restarted and resumed; runCatching lets the resume happen even if delivering the
                // result throws.
                if (i == stack.size && i > 0) {
                    runCatching { shadowOf(top()).receiveResult(d.second, a.resultCode, a.resultIntent) }
                    stack.last().first.restart().resume()
                }
            }
            // A started intent is opened after finished activities are gone, so it lands on top of
            // what remains.
            if (next != null) open(next)
        }
    }

    /** The windows of the foreground activity: its own, then its dialogs and pop-ups on top. */
    private fun windows(): List<View> =
        WindowManagerGlobal.getInstance().getRootViews(top().window.attributes.token).map { it.view }.filter { it.isShown }

    private fun find(name: String): View {
        // The id is looked up first among the app's resources, then Android's; getIdentifier gives
        // 0 for a name it doesn't know.
        val id = listOf(app.packageName, "android").map { app.resources.getIdentifier(name, "id", it) }.firstOrNull { it != 0 }
            ?: error("no id named $name")
        // Searches the topmost window first and takes only a shown view, so a dialog's view wins
        // over one with the same id behind it.
        return windows().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: error("no visible view with id $name")
    }

    private fun report(step: String) {
        // Each run of characters that are neither word characters nor Hangul becomes _, and the
        // name is cut to 40. For example, step 1 "type edit_search 달" is saved as
        // 01-type_edit_search_달.png.
        val file = File("target/screens/%02d-%s.png".format(shot++, step.replace(Regex("[^\\w가-힣]+"), "_").take(40)))
        println("== $step")
        if (stack.isEmpty()) { println("(no activity)"); return }
        val views = windows()
        println("activity: ${top().javaClass.name}")
        println("texts: ${views.flatMap { texts(it) }}")
        // Every WebView among the children of shown views is listed by the URL last loaded into
        // it.
        views.flatMap { all(it) }.flatMap { (it as? ViewGroup)?.children.orEmpty() }.filterIsInstance<android.webkit.WebView>()  // not drawn here;
            .forEach { println("web page: ${shadowOf(it).lastLoadedUrl}") }  // a page that shows its WebView once loaded counts too
        ShadowToast.getLatestToast()?.takeIf { it != toast }?.let { toast = it; println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        val root = views.first()
        // At least 1 × 1, since a bitmap of zero width or height can't be created.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (v in views) {  // pop-up windows centred over the activity, behind a dim
            // Each pop-up dims everything drawn before it. For a root 360 wide and a dialog 300
            // wide, the shift is (360 − 300) / 2 = 30.
            if (v != root) canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - v.width) / 2f, (root.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    /**
     * Depth-first, parent before children; a view that isn't shown drops its whole subtree.
     */
    private fun all(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Non-blank TextView texts with line breaks turned into spaces, so each one prints on a single
     * line.
     */
    private fun texts(v: View) = all(v).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString().replace('\n', ' ') }
}
