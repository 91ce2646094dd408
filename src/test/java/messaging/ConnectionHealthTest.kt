// In the monitor's package: its steps are package-private.
package com.yandex.messaging.internal.authorized.sync

import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessengerAnalytics
import unnamed.Clock
import unnamed.MessengerConnection

/**
 * A connection's health, reported when the profile is removed: how long it lasted and how much of
 * that the messenger was on screen, under the socket's name.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionHealthTest {
    private var now = 1_000L
    private val reported = mutableListOf<Map<String, Any?>>()
    private var socketName: String? = "wss://socket.example"

    private val monitor = ConnectionHealthMonitor(
        object : Clock() { override fun elapsedRealtime() = now },
        ProfileRemovedDispatcher().also { removed = it },
        object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { reported += params + ("event" to event) }
            override fun reportError(message: String, error: Throwable) = Unit
        },
        dagger.Lazy {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessengerConnection::class.java)) { _, method, _ ->
                if (method.name == "getSocketName") socketName else throw UnsupportedOperationException(method.name)
            } as MessengerConnection
        },
    )
    private lateinit var removed: ProfileRemovedDispatcher

    @Test
    fun theConnectionsLengthAndItsOnScreenPartAreReported() {
        monitor.startConnection()
        now = 3_000; monitor.startOnscreen()
        now = 8_000; monitor.stopOnscreen()
        now = 11_000
        removed.dispatchRemoved()
        assertEquals(
            listOf(mapOf("event" to "connection health", "connected" to 10_000L, "onscreen" to 5_000L, "socket" to "wss://socket.example")),
            reported,
        )
        // Reported once: the connection's counters start again.
        monitor.reportHealth()
        assertEquals(1, reported.size)
    }
}
