/*
 * Combines EditText helpers built on o0.a_2 with a router for analytics messages, and both roles
 * use the same two untyped fields. Through the EditText constructor, editText and inputHelper hold
 * the view and its helper. For routing, the same fields must hold the J4.c_2 and J4.d_2 receivers
 * instead. applyAttributes reads the emoji flag from styled attributes and passes it to
 * setEmojiEnabled. That method unregisters any pending init callback from androidx.emoji2 before
 * it changes state.
 */
package ui

import android.os.Bundle
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import kotlin.jvm.internal.l

class ActionButtonsBinding {
    var editText: Any? = null
    var inputHelper: Any? = null

    constructor(editText: EditText) {
        this.editText = editText
        this.inputHelper = o0.a_2(editText)
    }

    constructor()

    /**
     * NumberKeyListener and already wrapped listeners come back unchanged, and null stays null.
     * Anything else is wrapped in o0.e_2, so a second wrap adds nothing.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener !is NumberKeyListener) {
            if (keyListener is o0.e_2) return keyListener
            if (keyListener == null) return null
            if (keyListener is NumberKeyListener) return keyListener
            return o0.e_2(keyListener)
        }
        return keyListener
    }

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val obtainStyledAttributes = (editText as EditText).context.obtainStyledAttributes(attrs, j.a_2.i, defStyleAttr, 0)
        val flag: Boolean = try {
            // When index 14 is absent the flag defaults to true, so emoji stays enabled unless the
            // attribute turns it off.
            if (obtainStyledAttributes.hasValue(14)) obtainStyledAttributes.getBoolean(14, true) else true
        } finally {
            // Recycling in finally releases the TypedArray even if getBoolean throws.
            obtainStyledAttributes.recycle()
        }
        setEmojiEnabled(flag)
    }

    fun createInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): o0.c_2? {
        val helper = inputHelper as o0.a_2
        if (inputConnection == null) {
            return null
        }
        val impl = helper.a
        // A connection that is already an o0.c_2 is returned as is, which avoids wrapping it
        // twice.
        return if (inputConnection is o0.c_2) inputConnection else o0.c_2(impl.a, inputConnection, editorInfo)
    }

    fun handleAnalyticsMessage(message: Int, bundle: Bundle) {
        val text = "Analytics listener received message. ID: $message, Extras: $bundle"
        // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is on for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", text, null)
        }
        // A message without "name" is only logged. A missing "params" becomes an empty Bundle, so
        // receivers never get null.
        val string = bundle.getString("name")
        if (string != null) {
            var bundle2 = bundle.getBundle("params")
            if (bundle2 == null) {
                bundle2 = Bundle()
            }
            // Events originating from Crashlytics itself go to the first receiver.
            val receiver: J4.b_2? = if ("clx" == bundle2.getString("_o")) {
                editText as J4.c_2?
            } else {
                inputHelper as J4.d_2?
            }
            // If the chosen field is null, the event is dropped silently.
            receiver?.b(bundle2, string)
        }
    }

    fun setEmojiEnabled(enabled: Boolean) {
        val b2 = (inputHelper as o0.a_2).a.b
        // Nothing happens when the requested state already matches.
        if (b2.c != enabled) {
            if (b2.b != null) {
                // Unregister the pending init callback before switching state.
                val emojiCompat = androidx.emoji2.text.d_2.a()
                val initCallback = b2.b
                l.c(initCallback, "initCallback cannot be null")
                val lock = emojiCompat.a
                // Removal runs under the write lock from emojiCompat.a, so it does not race with
                // readers of emojiCompat.b.
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            // The flag is set before o0.g_2.a runs. Disabling only removes the pending callback.
            b2.c = enabled
            if (enabled) {
                o0.g_2.a(b2.a, androidx.emoji2.text.d_2.a().b())
            }
        }
    }
}
