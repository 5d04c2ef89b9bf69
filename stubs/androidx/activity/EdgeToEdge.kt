// Stands in for androidx.activity 1.8's enableEdgeToEdge (the build pins activity 1.3.1).
package androidx.activity

import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lays the activity out behind transparent system bars. */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Unlike androidx, icon brightness stays unset.
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
