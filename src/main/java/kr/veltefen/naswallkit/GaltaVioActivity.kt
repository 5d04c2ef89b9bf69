package kr.veltefen.naswallkit

import adid.SdkState
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.flow.ActionHandler
import app.flow.BackPressCallback
import app.flow.HandlerEntry
import app.web.ActivityHost
import app.wall.data.AdTypeInfo
import app.flow.GaltaVioEventRelay
import app.util.UrlSigner

/**
 * Activity that hosts a GaltaVio screen, chosen by the `type` extra.
 */
internal class GaltaVioActivity : ComponentActivity() {
    /**
     * Companion object providing shared state for GaltaVioActivity instances.
     */
    companion object {
        var instanceCount: Int = 0

        /**
         * Entries per activity id; an entry's close handler runs when that activity's screen closes.
         */
        val handlers: MutableMap<Int, HandlerEntry> = LinkedHashMap()
    }

    /**
     * Identifier of this activity instance, taken from the `id` extra.
     */
    private var token: Int = -1
    val id: Int get() = token

    /** Runs when the screen is closed (it finishes), set in onCreate. */
    private var onClose: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an id extra the token is -1, and the close logic looks up handlers under -1.
        token = intent.getIntExtra("id", -1)
        val adType = intent.getStringExtra("type")

        // Find the appropriate UI component type based on the ID
        val entry = when (adType) {
            // A missing type returns without setting any content. A type that matches no AdTypeInfo
            // entry throws.
            null -> return
            else -> AdTypeInfo.entries.firstOrNull { it.rawValue == adType }
                ?: throw IllegalArgumentException("알 수 없는 ID: $adType")
        }
        // Create container layout and set as content view
        val container = RelativeLayout(this).apply {
            // -1 is MATCH_PARENT for both width and height.
            val params = RelativeLayout.LayoutParams(-1, -1)

            setLayoutParams(params)
        }
        setContentView(container)

        // Get or create ViewModel for this activity
        val viewModel: ActionHandler by viewModels()
        val model = viewModel

        // Runs when the screen is closed
        onClose = {
            if (model.isStart && handlers.containsKey(token)) {
                // Runs the close handler only once the model has started and an entry exists. The
                // entry is removed either way, so the handler runs at most once per token.
                handlers[token]?.closeHandler?.invoke()
            }
            handlers.remove(token)
            model.editor?.also { lifecycle.removeObserver(it) }
        }

        val relay = GaltaVioEventRelay(model, this, lazy { model })
        // If this is the first time setting up this ViewModel
        if (!model.loadResources) {
            // The view model outlives activity recreation. The ActivityHost is built once, then
            // re-pointed at each new activity and window so its state is kept.
            model.loadResources = true
            model.dueDate = ActivityHost(entry, this, relay)
        } else {
            // Update the existing view with the current activity
            model.dueDate!!.apply {
                activity = this@GaltaVioActivity
                window = this@GaltaVioActivity.window
                listener = relay
            }
        }

        // Remove any existing back press callback before adding a new one
        model.isLongPressed?.remove()
        // Register custom back press handler
        model.isLongPressed = BackPressCallback(model, this)
        // The previous callback is removed first so recreated activities do not stack callbacks.
        // It is kept on the model so the next instance can remove it.
        onBackPressedDispatcher.addCallback(model.isLongPressed!!)

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Observe system window inset changes to apply proper padding
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val imeOffset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationOffset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The keyboard inset already spans the navigation bar, so the bar inset is added only
            // when no keyboard is shown. For example, ime 800 and nav 48 give a bottom of 800; ime
            // 0 gives 48.
            v.setPadding(0, top, 0, imeOffset + (if (imeOffset > 0) 0 else navigationOffset))
            model.dueDate!!.invokeCloseCallback(insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }

        // Configure status bar appearance
        if (model.inAppEntryLock == null) {
            val color = if (SdkState.isDarkTheme) "#000000" else "#ffffff"
            UrlSigner.setSystemBarColor(window, Color.parseColor(color))
        } else {
            UrlSigner.setSystemBarColor(window, Color.parseColor(model.inAppEntryLock!!))
        }

        // Re-register the lifecycle observer with this activity
        model.editor?.also {
            lifecycle.removeObserver(it)
            lifecycle.addObserver(it)
        }

        model.exitTunnel = relay

        // Move the UI component into the container
        (viewModel.dueDate!!.parent as? ViewGroup)?.removeView(viewModel.dueDate)
        // After recreation the view may still sit in the old activity's container. It is detached
        // first because addView throws for a view that already has a parent.
        container.addView(viewModel.dueDate)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) onClose()
    }
}
