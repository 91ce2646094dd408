/*
 * Calls the parcel locker plugin through the app's cached engine, over the boxbot_postamat method
 * channel, and listens on its connect-state event channel. One test checks that reading info and
 * setting the config both fail before a scan. It then checks that a scan streams a state which the
 * info map repeats. Another test opens a session with mismatched certificates and expects state 2.
 * A third calls reset twice and expects the same answer both times.
 */
package plugins

import host.Dart
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BoxbotPostamatPlugin
import unnamed.CertificateProvider

/** Job 20: the parcel locker bridge scans, reports the connection state and keeps the postamat info. */
@RunWith(RobolectricTestRunner::class)
class BoxbotPostamatTest {

    @Test
    fun scanWithoutBleReportsTheStateAndKeepsThePostamatInfo() {
        val dart = AppEngine.dart { BoxbotPostamatPlugin() }
        val channel = "boxbot_postamat"
        // Before any scan, both reading the info and this setConfig call answer with an error.
        assertTrue(dart.call(channel, "getPostamatInfo") is Reply.Error)
        assertTrue(dart.call(channel, "setConfig", mapOf("scanMode" to 2)) is Reply.Error)

        val states = mutableListOf<Event>()
        dart.listen("boxbot_postamat_connect_state_events") { states += it }
        assertEquals(Reply.Success(true), dart.call(channel, "startScan"))
        // Waits up to 15 seconds for the first connect-state event.
        Dart.runUntil(15_000) { states.isNotEmpty() }
        assertEquals(Event.Success(4), states.first())

        val info = (dart.call(channel, "getPostamatInfo") as Reply.Success).value as Map<*, *>
        // The info's data map carries the same connectState that the stream reported first.
        assertEquals(4, (info["data"] as Map<*, *>)["connectState"])
        assertEquals(Reply.Success(true), dart.call(channel, "enableApiLogger"))
    }

    @Test
    fun aSessionWhoseCertificatesDoNotChainToTheRootIsRefusedWithState2() {
        val dart = AppEngine.dart { BoxbotPostamatPlugin() }
        // The shipped certificate is passed as pem and rootCert, while systemCert is a separate
        // certificate read from the test resources.
        val root = String(CertificateProvider(RuntimeEnvironment.getApplication()).byteChunks.single()!!)
        val other = String(javaClass.getResourceAsStream("/plugins/other_certificate.pem")!!.readBytes())
        val args = mapOf("pem" to root, "systemCert" to other, "rootCert" to root, "checkCertValid" to false)
        assertEquals(Reply.Success(mapOf("state" to 2, "code" to 0)), dart.call("boxbot_postamat", "startSession", args))
        // Without pem the call answers an error instead of a state.
        assertTrue(dart.call("boxbot_postamat", "startSession", args - "pem") is Reply.Error)
    }

    @Test
    fun resetBeforeAnyConnectionAnswersAndCanBeRepeated() {
        val dart = AppEngine.dart { BoxbotPostamatPlugin() }
        val done = Reply.Success(mapOf("state" to 0, "code" to 0))
        // Each reset answers state 0 and code 0, with a 2-second limit on the reply.
        assertEquals(done, dart.call("boxbot_postamat", "reset", timeoutMs = 2_000))
        assertEquals(done, dart.call("boxbot_postamat", "reset", timeoutMs = 2_000))
    }
}
