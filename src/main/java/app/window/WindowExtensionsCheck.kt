/*
 * Wraps one of two lookups as a no-argument function chosen by selector. With 0, it uses
 * reflection through the receiver WindowLoader's class loader to check that
 * WindowExtensionsProvider declares a public getWindowExtensions that returns WindowExtensions.
 * Any other selector returns the receiver activity's viewModelStore.
 */
package app.window

import java.lang.reflect.Modifier
import kr.veltefen.naswallkit.GaltaVioActivity

internal class WindowExtensionsCheck(
    private val receiver: Any,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> {
                val loader = receiver as WindowLoader
                val providerClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val windowExtensionsClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                // Both conditions must hold for true. A missing class or method throws from
                // loadClass or getDeclaredMethod instead of yielding false.
                getWindowExtensionsMethod.returnType == windowExtensionsClass &&
                    Modifier.isPublic(getWindowExtensionsMethod.modifiers)
            }
            else -> (receiver as GaltaVioActivity).viewModelStore
        }
}
