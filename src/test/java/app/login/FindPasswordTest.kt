package app.login

import app.di.AppComponent
import app.di.AppPreferences
import com.solsaza.zzamtoon_n.common.SolsazaController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Server

/** Find password: a joined e-mail gets the server's answer, an unknown one the server's message. */
@RunWith(RobolectricTestRunner::class)
class FindPasswordTest {
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    @Test fun aJoinedEmailIsAnsweredAnUnknownOneGetsTheMessage() {
        val app = RuntimeEnvironment.getApplication() as SolsazaController
        host.AndroidHost.device()
        val vm = FindPasswordViewModel((app.generatedComponent() as AppComponent).repositoryProvider.get(), AppPreferences(app))
        runBlocking { vm.requestFindPassword("reader@zzamtoon.test")(this) }
        assertEquals("0", vm.resultData.value!!.resultCode)
        assertNull(vm.errorMessage.value)
        runBlocking { vm.requestFindPassword("nobody@zzamtoon.test")(this) }
        assertEquals("가입되지 않은 아이디입니다.", vm.errorMessage.value)
    }
}
