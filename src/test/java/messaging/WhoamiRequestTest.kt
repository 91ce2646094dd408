/*
 * Runs WhoamiLoader.requestWhoami against a MessengerConnection written inside the test, which
 * records each request and answers it at once with a WhoamiResponse of a chosen status. The loader
 * helper hands that connection to the loader behind a dagger.Lazy, together with fixed user
 * credentials. onLogic runs the call on the logic dispatcher under a timeout. One test checks the
 * request sent and the returned status 0; the other checks that status 3 surfaces as
 * WhoamiException.
 */
package messaging

import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiResponse
import com.yandex.messaging.internal.authorized.sync.WhoamiLoader
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BackoffPolicy
import unnamed.Cancelable
import unnamed.CoroutineDispatchers
import unnamed.MessengerUserCredentials
import unnamed.MessengerConnection

/**
 * The whoami request over the socket: it names the signed-in user, is sent once as a first attempt,
 * and the backend's answer comes back to the caller; an error status fails the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WhoamiRequestTest {

    private val dispatchers = CoroutineDispatchers()
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private val sent = mutableListOf<WhoamiRequest>()

    private fun loader(status: Int): WhoamiLoader {
        val socket = object : MessengerConnection {
            @Suppress("UNCHECKED_CAST")
            override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
                // The call's type arguments are unknown here, so it is cast to Any? to accept a
                // response; handleResponse runs inside makeCall, so the answer is delivered before
                // makeCall returns.
                val answered = call as MessengerConnection.Call<Any?, Any?>
                sent += answered.createRequest(0, 0) as WhoamiRequest
                answered.handleResponse(WhoamiResponse(status))
                // The Cancelable does nothing, because the call has already been answered by this
                // point.
                return Cancelable { }
            }
            override fun getSocketName(): String? = null
        }
        val user = object : MessengerUserCredentials {
            override val userId = "guid-1"
            override fun userName() = "driver.login"
        }
        return WhoamiLoader(dispatchers, dagger.Lazy { socket }, user)
    }

    /**
     * The 15-second timeout turns a loader that never resumes into a failed test instead of a
     * hang.
     */
    private fun <T> onLogic(block: suspend () -> T): T =
        runBlocking { withTimeout(15_000) { kotlinx.coroutines.withContext(dispatchers.logic) { block() } } }

    @Test
    fun whoamiAsksForTheSignedInUserAndReturnsTheAnswer() {
        val response = onLogic { loader(0).requestWhoami() }

        assertEquals(0, response.status)
        assertEquals(listOf("driver.login"), sent.map { it.userName })
        // single() also requires that exactly one request was sent; retry false marks it as a
        // first attempt.
        assertFalse(sent.single().commonFields!!.retry)
    }

    @Test
    fun anErrorStatusFailsTheCaller() {
        val failure = onLogic { runCatching { loader(3).requestWhoami() }.exceptionOrNull() }

        assertTrue(failure is WhoamiLoader.WhoamiException)
        // The message must carry the error status from the response, here 3.
        assertTrue(failure!!.message!!.contains("3"))
    }
}
