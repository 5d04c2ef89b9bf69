/*
 * DialogFragment base that acts as its own Hilt component manager and returns the component built
 * by FragmentComponentManager.
 */
package app.webview2

import androidx.fragment.app.DialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import managers.FragmentComponentManager

/**
 * Hilt base of the web page dialogs (WebViewFragment and the dialogs built on it): a DialogFragment
 * whose component comes from its host activity's; each dialog injects itself in injectIfNeeded.
 */
abstract class AlertPositiveListener : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Created on first use, so no component is built until a caller asks for one.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Empty by default; subclasses that need injection override it.
     */
    open fun injectIfNeeded() {}
}
