package plugins

import host.Dart
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BoxbotPostamatPlugin

/** Job 20: the parcel locker bridge scans, reports the connection state and keeps the postamat info. */
@RunWith(RobolectricTestRunner::class)
class BoxbotPostamatTest {

    @Test
    fun scanWithoutBleReportsTheStateAndKeepsThePostamatInfo() {
        val dart = AppEngine.dart { BoxbotPostamatPlugin() }
        val channel = "boxbot_postamat"
        assertTrue(dart.call(channel, "getPostamatInfo") is Reply.Error)
        assertTrue(dart.call(channel, "setConfig", mapOf("scanMode" to 2)) is Reply.Error)

        val states = mutableListOf<Event>()
        dart.listen("boxbot_postamat_connect_state_events") { states += it }
        assertEquals(Reply.Success(true), dart.call(channel, "startScan"))
        Dart.runUntil(2_000) { states.isNotEmpty() }
        assertEquals(Event.Success(4), states.first())

        val info = (dart.call(channel, "getPostamatInfo") as Reply.Success).value as Map<*, *>
        assertEquals(4, (info["data"] as Map<*, *>)["connectState"])
        assertEquals(Reply.Success(true), dart.call(channel, "enableApiLogger"))
    }
}
