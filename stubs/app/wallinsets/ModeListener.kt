// Stands in for the GaltaVio SDK's insets listener of the embedded wall: tells the page when the keyboard shows or hides.
package app.wallinsets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.web.ActivityHost

internal class ModeListener(private val host: ActivityHost) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        host.invokeCloseCallback(insets.isVisible(WindowInsetsCompat.Type.ime()))
        return insets
    }
}
