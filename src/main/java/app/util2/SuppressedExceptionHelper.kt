/*
 * Looks up Throwable's one-argument addSuppressed method by reflection once, the first time the
 * nested object is used, and keeps it in a static field that the helper's addSuppressed calls
 * through. If no matching method is found, the field stays null and the safe call makes
 * addSuppressed do nothing.
 */
package app.util2

import java.lang.reflect.Method

open class SuppressedExceptionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethod.addSuppressedMethod?.invoke(cause, exception)
    }

    object AddSuppressedMethod {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var method: Method? = null
            val methods: Array<Method> = Throwable::class.java.methods
            for (candidate in methods) {
                if (candidate.name == "addSuppressed") {
                    val parameterTypes = candidate.parameterTypes
                    // A method counts only if it takes exactly one parameter and that parameter is
                    // Throwable itself; any other signature yields null here and is passed over.
                    val parameterType = if (parameterTypes.size == 1) parameterTypes[0] else null
                    if (parameterType == Throwable::class.java) {
                        method = candidate
                        break
                    }
                }
            }
            addSuppressedMethod = method
            // getSuppressed is looked up but not kept
            for (candidate in methods) {
                if (candidate.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
