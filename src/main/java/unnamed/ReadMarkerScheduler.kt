/*
 * Batches read timestamps per chat and sends them through the connection as read markers after a
 * random delay. markRead creates one sender per chat id; each sender keeps its timestamps, at most
 * one scheduled send and at most one request in flight. Timestamps added while a send is waiting
 * or running join a later batch, and after each response only the timestamps that were sent are
 * dropped.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.ReadMarker
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ReadMarkerScheduler(private val connection: MessengerConnection) {
    private val chatSenders = mutableMapOf<String, ChatReadMarkerSender>()
    private val storage = Clock.get()

    fun markRead(chatId: String, timestamp: Long) {
        chatSenders.getOrPut(chatId) { ChatReadMarkerSender(chatId) }
            .addTimestamp(timestamp)
    }

    private inner class ChatReadMarkerSender(private val chatId: String) {
        /**
         * Handler() binds to the creating thread's looper, and the assertions require every later
         * call on that same looper.
         */
        private val handler = Handler()

        /**
         * Only the keys matter, so a timestamp given twice is stored once.
         */
        private val timestamps = LongSparseArray<Any>()

        private var pendingRunnable: Runnable? = null
        private var pendingRequest: CancellableCall? = null

        fun addTimestamp(timestamp: Long) {
            Assertions.assertSame(handler.looper, Looper.myLooper())
            timestamps.put(timestamp, this)
            // A send is scheduled only when nothing is waiting or in flight; otherwise
            // onSendCompleted picks the new timestamp up later.
            if (pendingRunnable == null && pendingRequest == null) {
                val runnable = Runnable {
                    sendReadMarker()
                }
                handler.postDelayed(runnable, randomDelay())
                pendingRunnable = runnable
            }
        }

        private fun buildReadMarker(): ReadMarker {
            Assertions.assertSame(handler.looper, Looper.myLooper())

            return ReadMarker().also {
                it.chatId = chatId
                it.timestamps = LongArray(timestamps.size())
                for (i in 0 until timestamps.size()) {
                    it.timestamps[i] = timestamps.keyAt(i)
                }
            }
        }

        private fun sendReadMarker() {
            Assertions.assertSame(handler.looper, Looper.myLooper())
            Assertions.assertNotNull(pendingRunnable)
            Assertions.assertNull(pendingRequest)

            pendingRunnable = null

            pendingRequest = connection.makeCall(object : ApprovalCallback() {
                private var requestTime = 0L
                private var marker: ReadMarker? = null

                override fun createMessage(): ClientMessage {
                    Assertions.assertSame(handler.looper, Looper.myLooper())
                    // The marker is built here, so it holds the timestamps present when the
                    // message is created.
                    marker = buildReadMarker()
                    requestTime = storage.now()

                    return ClientMessage(readMarker = marker)
                }

                override fun onResponse(response: PostMessageResponse) {
                    pendingRequest = null

                    onSendCompleted(
                        readMarker = requireNotNull(marker),
                        attemptTime = requestTime,
                    )
                }
            })

        }

        // Random delay between the minimum and maximum delay
        private fun randomDelay(): Long {
            val random = Random()
            // Gives 1000 plus nextInt(9000), so 1000 to 9999 ms.
            return (minDelayMillis + random.nextInt(maxDelayMillis - minDelayMillis)).toLong()
        }

        private fun onSendCompleted(readMarker: ReadMarker, attemptTime: Long) {
            for (timestamp in readMarker.timestamps) {
                timestamps.remove(timestamp)
            }

            // With nothing left to send, no run is scheduled and the next markRead starts a fresh
            // delay.
            if (timestamps.size() == 0) return

            // Example: a new delay of 5000 ms after a 3000 ms round trip waits 2000 ms more; a
            // negative remainder becomes 0.
            val actualDelay = storage.now() - attemptTime
            val remainingDelay = max((randomDelay() - actualDelay).toDouble(), 0.0)
            val runnable = Runnable {
                sendReadMarker()
            }
            pendingRunnable = runnable
            handler.postDelayed(runnable, remainingDelay.toLong())
        }

    }

    companion object {
        private val minDelayMillis = TimeUnit.SECONDS.toMillis(1).toInt()
        private val maxDelayMillis = TimeUnit.SECONDS.toMillis(10).toInt()

    }
}
