/*
 * Waits for GaltaVioCore to be ready, then keeps its config as this repository's result, which the
 * config property reads back.
 */
package galtavio.response

import app.wall.data.WallConfig
import galtavio.GaltaVioCore

/** Holds the wall config (the server's init answer) once the SDK is ready; every GaltaVio request starts here. */
object AdRequestLoader : AdDescriptionRepository() {
    val instance: AdRequestLoader get() = this

    val config: WallConfig? get() = result as WallConfig?

    /** Calls [callback] with the init error, or null once the config is held. */
    fun load(callback: (Any?) -> Unit) {
        GaltaVioCore.runWhenReady { error ->
            if (error == null) result = GaltaVioCore.config
            callback(error)
        }
    }
}
