/*
 * Exercises SeenMarkerSender over a socket that records every call and a database proxy whose only
 * answer is a TagDao_Impl opened by openRoom. Every sender made in one test shares that DAO and
 * socket, so a new sender sees what the earlier ones stored; that is how the next start is
 * modelled. sent keeps calls in send order, and cancelled keeps the indexes of the calls whose
 * Cancelable was cancelled.
 */
package messaging

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.entities.SeenMarkerEntity
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BackoffPolicy
import unnamed.Cancelable
import unnamed.ChatEntity2
import unnamed.PerformanceStats
import unnamed.SeenMarkerSender
import unnamed.SeenMarkerVersionChecker
import unnamed.MessengerConnection
import unnamed.TagDao_Impl
import java.lang.reflect.Proxy

/**
 * The user's seen marker of a chat: kept in the database (the tag DAO on SQLite) until the server takes it,
 * sent once the sync starts, a newer one replacing the one pending; the server's answer drops the stored copy.
 */
@RunWith(RobolectricTestRunner::class)
class SeenMarkerSendTest {

    private val sent = mutableListOf<MessengerConnection.Call<*, *>>()
    private val cancelled = mutableListOf<Int>()

    private val socket = object : MessengerConnection {
        override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
            sent += call
            // The index is captured per call, so each Cancelable reports which send it undid.
            val index = sent.size - 1
            return object : Cancelable { override fun cancel() { cancelled += index } }
        }
        override fun getSocketName(): String? = null
    }

    private val tagDao = TagDao_Impl(openRoom(listOf(TagDao_Impl.TABLE)))

    /**
     * Only getTagDao is answered; any other DAO the sender reaches throws with the method's name.
     */
    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        if (method.name == "getTagDao") tagDao else throw UnsupportedOperationException(method.name)
    } as MessagingDatabase

    /**
     * Times are all 0 and reported durations are dropped.
     */
    private val stats = object : PerformanceStats {
        override fun currentTime() = 0L
        override fun reportDuration(name: String, startTime: Long) = Unit
    }

    private fun newSender() = SeenMarkerSender(socket, database, Moshi.Builder().build(), Lazy { stats }, SeenMarkerVersionChecker())

    @Suppress("UNCHECKED_CAST")
    private fun call(index: Int) = sent[index] as MessengerConnection.Call<ClientMessage, PostMessageResponse>

    @Test
    fun aChatsSeenMarkerIsSentOnceAndStoredUntilAnswered() {
        val sender = newSender()
        // The marker's values are chat, timestamp 100, seqNo 5 and version 1, as the check below
        // reads them back. Saving alone sends nothing until the sync starts.
        sender.saveSeenMarker(SeenMarkerEntity("0/0/chat", 100L, 5L, 1L))
        assertEquals(0, sent.size)

        sender.startSync()
        // A second startSync with the same marker pending sends nothing more.
        sender.startSync()
        assertEquals(1, sent.size)
        val marker = call(0).createRequest(0, 1).seenMarker!!
        assertEquals(listOf("0/0/chat", 100L, 5L, 1L), listOf(marker.chatId, marker.timestamp, marker.seqNo, marker.version))

        // A newer marker replaces the pending send.
        sender.saveSeenMarker(SeenMarkerEntity("0/0/chat", 200L, 6L, 2L))
        // Index 0 is the first send, now cancelled; call 1 carries the newer marker.
        assertEquals(listOf(0), cancelled)
        assertEquals(200L, call(1).createRequest(0, 1).seenMarker!!.timestamp)

        // Unanswered, a new sender (the next start) sends the stored one again.
        newSender().startSync()
        assertEquals(200L, call(2).createRequest(0, 1).seenMarker!!.timestamp)

        // Answering call 1 removes the stored marker, so the fourth sender finds nothing to send
        // and the count stays at 3.
        call(1).handleResponse(PostMessageResponse())
        newSender().startSync()
        assertEquals(3, sent.size)
    }

    @Test
    fun theServersMarkerCatchingUpDropsTheStoredOne() {
        val sender = newSender()
        sender.saveSeenMarker(SeenMarkerEntity("0/0/chat", 100L, 5L, 3L))
        sender.startSync()

        // An answer of (100, 2) is behind the stored version 3, so nothing is cancelled. (100, 3)
        // catches up: it cancels send 0 and drops the stored copy, so the next sender sends
        // nothing.
        sender.clearIfUpToDate("0/0/chat", ChatEntity2.ChatInfo(100L, 2L))
        assertEquals(emptyList<Int>(), cancelled)
        sender.clearIfUpToDate("0/0/chat", ChatEntity2.ChatInfo(100L, 3L))
        assertEquals(listOf(0), cancelled)
        newSender().startSync()
        assertEquals(1, sent.size)
    }
}
