/*
 * Runs SystemInfoRequest for an IntroViewModel twice. The first run uses the component the app
 * generated, reaches the running Server and fills systemInfo with latest_ver 3.0.0. The second
 * runs after the server is stopped, with a freshly built AppComponent, and leaves systemInfo null
 * while setting exceptionEvent to true.
 */
package com.solsaza.zzamtoon_n.view.intro

import app.di.AppComponent
import app.di.AppPreferences
import app.di.ApplicationContextModule
import app.intro.IntroViewModel
import app.intro.SystemInfoRequest
import app.network.NetworkModule
import com.solsaza.zzamtoon_n.common.SolsazaController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Server

/** The launch: the manifest's application builds the app component, and the intro asks the server for system info. */
@RunWith(RobolectricTestRunner::class)
class IntroLaunchTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    private fun introViewModel(app: SolsazaController, component: AppComponent) =
        IntroViewModel(component.repositoryProvider.get(), AppPreferences(app))

    @Test fun introGetsSystemInfoOrReportsUnreachableServer() {
        val app = RuntimeEnvironment.getApplication() as SolsazaController
        host.AndroidHost.device()
        val viewModel = introViewModel(app, app.generatedComponent() as AppComponent)
        // runBlocking returns only after run() finishes, so the LiveData values are in place for
        // the asserts.
        runBlocking { SystemInfoRequest(viewModel, "Y").run() }
        assertEquals("3.0.0", viewModel.systemInfo.value!!.data!!.latest_ver)

        // Stopping the server first makes the second request fail to reach it.
        server.stop()
        // A component built here, apart from the app's, for the unreachable case.
        val offline = introViewModel(app, AppComponent(ApplicationContextModule(app), NetworkModule()))
        runBlocking { SystemInfoRequest(offline, "N").run() }
        assertNull(offline.systemInfo.value)
        assertTrue(offline.exceptionEvent.value!!)
    }
}
