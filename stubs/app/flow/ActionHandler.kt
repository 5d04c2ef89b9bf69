// Stands in for the GaltaVio SDK's view model of GaltaVioActivity (its web container and state kept across recreation), missing from the sources.
package app.flow

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.web.ActivityHost

internal class ActionHandler : ViewModel() {
    /** The page reported ready. */
    var isStart = false
    /** The container's lifecycle observer, moved to each new activity. */
    var editor: LifecycleObserver? = null
    /** The container was built. */
    var loadResources = false
    var dueDate: ActivityHost? = null
    var isLongPressed: OnBackPressedCallback? = null
    /** The page's background colour, for the status bar. */
    var inAppEntryLock: String? = null
    var exitTunnel: Any? = null

    // The same state under the names the relay (GaltaVioEventRelay, as ViewModelState) uses.
    var tag: String? get() = inAppEntryLock; set(value) { inAppEntryLock = value }
    var resumed: Boolean get() = isStart; set(value) { isStart = value }
    var lifecycleObserver: LifecycleObserver? get() = editor; set(value) { editor = value }
}
