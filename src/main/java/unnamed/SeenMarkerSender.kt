/*
 * Keeps the latest seen marker for each chat in database-backed storage and sends it over the
 * connection once syncing has started. Before startSync, saveSeenMarker only stores the marker,
 * and startSync then sends everything stored. Each chat has at most one call in flight, and a
 * newer send cancels the older one. An acknowledgement, or clearIfUpToDate finding the chat
 * already current, deletes the stored marker. The public methods other than clearIfUpToDate assert
 * that they run on the looper captured at construction.
 */
package unnamed

import android.os.Looper
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.SeenMarker
import com.yandex.messaging.internal.entities.SeenMarkerEntity

class SeenMarkerSender(
    private val socketConnection: MessengerConnection,
    appDatabase: MessagingDatabase,
    moshi: Moshi,
    private val performanceStatAccumulator: LazyProvider<PerformanceStats>,
    private val seenMarkerVersionChecker: SeenMarkerVersionChecker,
    ) {

    /**
     * This is the constructing thread's looper. Later calls are checked against it, so the map and
     * flag are used from that one thread.
     */
    private val looper = Looper.myLooper()
    private val pendingCalls: MutableMap<String, CancellableCall> = HashMap()
    private val seenMarkerStore: SerializedStorage<SeenMarkerEntity> =
        SerializedStorage<SeenMarkerEntity>(
            appDatabase,
            "seen_marker",
            MoshiEntityAdapter(moshi, SeenMarkerEntity::class.java)
        )

    private var started = false

    private fun sendSeenMarker(chatId: String, entity: SeenMarkerEntity) {
        Assertions.assertTrue(entity.timestamp >= 0L)

        socketConnection.makeCall(
            object : ApprovalCallback() {
                // Set when the message is built, so the reported duration runs from creation to
                // acknowledgement.
                private var startTime = 0L
                override fun createMessage(): ClientMessage {
                    startTime = performanceStatAccumulator.get().currentTime()
                    return ClientMessage(
                        seenMarker = SeenMarker(
                            entity.chatId,
                            entity.timestamp,
                            entity.seqNo,
                            entity.version,
                        )
                    )
                }

                override fun onResponse(response: PostMessageResponse) {
                    Assertions.assertEquals(looper, Looper.myLooper())
                    performanceStatAccumulator.get().reportDuration("time2ack_seen_marker", startTime)
                    pendingCalls.remove(chatId)
                    // Once acknowledged, the marker no longer needs resending on the next
                    // startSync.
                    seenMarkerStore.delete(chatId)
                }
            }
        ).let { newCall ->
            pendingCalls.get(chatId)?.cancel()
            pendingCalls.put(chatId, newCall)
        }
    }

    fun saveSeenMarker(entity: SeenMarkerEntity) {
        Assertions.assertEquals(looper, Looper.myLooper())
        val chatId = entity.chatId
        if (started) {
            sendSeenMarker(chatId, entity)
        }
        // Stored even when sent, so an unacknowledged marker survives until acknowledged or
        // cleared. A put replaces the chat's earlier entry.
        seenMarkerStore.put(chatId, entity)
    }

    fun startSync() {
        Assertions.assertEquals(looper, Looper.myLooper())

        if (started) {
            return
        }

        started = true
        seenMarkerStore.entries.forEach { (chatId, entity) ->
            sendSeenMarker(chatId, entity)
        }
    }

    fun clearIfUpToDate(chatId: String, seenMarkerVersionField: ChatEntity2.ChatInfo) {
        val seenMarker = seenMarkerStore.get(chatId) ?: return
        val chat = ChatEntity2.ChatInfo(
            seenMarker.timestamp,
            seenMarker.version,
        )
        // When the chat info passed in is already up to date with the stored timestamp and
        // version, the marker and any in-flight call for it are dropped.
        if (seenMarkerVersionChecker.isUpToDate(chat, seenMarkerVersionField)) {
            seenMarkerStore.delete(chatId)
            pendingCalls[chatId]?.let {
                pendingCalls.remove(chatId)
                it.cancel()
            }
        }
    }
}
