/*
 * Builds a subscription websocket URL and returns a connection that carries request/response calls
 * and pushes over binary frames. Outgoing frames are the byte 1, a msgpack header [0, requestId,
 * path] and the payload. Incoming frames are dispatched on their first byte: 1 is a response, 2 an
 * error, 3 a push. Requests stay in an id-keyed map until finish removes them; they are sent again
 * on every socket open and resent by timers. Most methods assert they run on the handler's looper,
 * while onMessage locks the shared collections and posts delegate callbacks to that handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.Request
import okio.ByteString
import org.msgpack.core.MessagePack
import java.io.IOException
import java.util.concurrent.TimeUnit

class XivaSocketFactory(
    private val xivaConnector: XivaConnector,
    private val userAgent: String,
    private val analytics: MessengerAnalytics,
    private val onlineReporter: OnlineReporter,
    private val connectionReporter: RtmTimeoutTracker
) {
    /**
     * classifyResponse returning 0 finishes the request and 1 schedules a retry; any other value
     * leaves it registered with no timer.
     */
    interface Method<T> {
        fun buildRequest(): Buffer2
        @Throws(IOException::class)
        fun parseResponse(payload: Buffer2): T
        fun classifyResponse(response: T): Int
        fun getPath(): String
    }

    /**
     * decodePush is called directly from onMessage, while onPush is posted to the handler and
     * skipped after close.
     */
    interface SocketDelegate<TPush> {
        fun isReady(): Boolean
        fun onReconnected(restarted: Boolean)
        fun authorize(callback: (AuthScheme) -> Unit): CancellableCall
        fun onSocketOpened()
        fun onRetryRequested()
        fun onSocketClosed()
        @Throws(IOException::class)
        fun decodePush(service: String, event: String, payload: Buffer2): TPush?
        fun onPush(service: String, event: String, payload: TPush)
        fun onSubscriptionChanged(subscriptionId: String?)
    }

    /**
     * In XivaSocket, send has no looper check and guards its queue with a lock; start, close,
     * disconnect, request and stop assert the handler's looper.
     */
    interface XivaConnection {
        fun start()
        fun stop()
        fun close()
        fun disconnect(reason: String)
        fun send(path: String, payload: Buffer2)
        fun <T> request(method: Method<T>, delayCalc: TimeCalculator): CancellableCall
    }

    companion object {
        /**
         * Caps sends per request: the initial send plus timed resends, and the bound retryCount is
         * checked against before retrying after a reply or an error frame.
         */
        const val MAX_ATTEMPTS = 3
    }

    fun <TPush> connect(
        socketDelegate: SocketDelegate<TPush>,
        url: HttpUrl.Builder,
        serviceName: String,
        client: String,
        session: String
    ): XivaConnection {
        // apply runs these calls on the caller's own builder rather than a copy, then build
        // produces the socket URL.
        val socketUrl = url.apply {
            d("v2/subscribe/websocket")
            f("service", serviceName)
            f("client", client)
            f("session", session)
        }.build()
        return XivaSocket(socketDelegate, socketUrl)
    }

    private inner class XivaSocket<TPush>(
        private val socketDelegate: SocketDelegate<TPush>,
        private val baseUrl: HttpUrl
    ) : XivaConnection, XivaConnector.Listener {
        /**
         * Handler() binds to the looper of the thread that constructs the socket inside connect;
         * every looper assertion compares against it.
         */
        private val handler = Handler()
        /**
         * Set only by close; once true, callbacks posted from onMessage are dropped, and request,
         * onRetry, onClosed and stop assert it is false.
         */
        private var stopped = false
        /**
         * One counter feeds both request ids and the ids of frames written by send.
         */
        private var nextRequestId = 1
        /**
         * Non-null only between onOpen and onClosed; while null, requests wait in the map and send
         * queues into pendingPushes.
         */
        private var webSocket: XivaWebSocket? = null
        private var subscription: XivaConnector.Subscription? = null
        /**
         * Guarded by synchronized because onMessage reads it; entries leave only through
         * PendingRequest.finish.
         */
        private val requests = SourceSequence<PendingRequest>()
        private val pendingPushes = ArrayList<PendingPush>()

        override val isSocketReady: Boolean
            get() {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                return socketDelegate.isReady()
            }

        override fun onRestart(restarted: Boolean) {
            socketDelegate.onReconnected(restarted)
        }

        override fun start() {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            // Reuses an existing subscription so repeated start calls don't connect this listener
            // twice; after close clears it, start connects again.
            if (subscription == null) {
                subscription = xivaConnector.connect(this)
            }
            subscription?.start()
        }

        override fun close() {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            // Set before cancelling so callbacks already posted to the handler see it and are
            // skipped.
            stopped = true
            subscription?.cancel()
            subscription = null
        }

        override fun authorizeRequest(callback: (Request) -> Unit): CancellableCall {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            // The request is built only once the delegate hands over an auth scheme, which is
            // applied to a new builder copied from baseUrl and then to the request builder.
            return socketDelegate.authorize { authScheme: AuthScheme ->
                val builder = baseUrl.newBuilder()
                authScheme.applyToUrl(builder)
                val requestBuilder = Request.Builder()
                    .url(builder.build())
                    .a("User-Agent", userAgent)
                authScheme.applyToRequest(requestBuilder)
                callback(requestBuilder.build())
            }
        }

        override fun send(path: String, payload: Buffer2) {
            // Read once into a local so the null check and the send use the same value.
            val socket = webSocket
            if (socket != null) {
                sendRequestFrame(socket, path, payload)
            } else {
                // Flushed in onOpen after the pending requests are resent.
                synchronized(pendingPushes) { pendingPushes.add(PendingPush(path, payload)) }
            }
        }

        override fun disconnect(reason: String) {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            if (subscription != null) {
                subscription!!.disconnect(reason)
            }
        }

        @Throws(IOException::class)
        override fun onMessage(webSocket: XivaWebSocket, bytes: ByteString) {
            // Byte 0 is the frame type; the msgpack data starts at offset 1.
            if (bytes.size == 0) return
            val data = bytes.toByteArray()
            val unpacker =
                MessagePack.newDefaultUnpacker(data, 1, data.size - 1)
            when (bytes[0].toInt()) {
                // Response frame: array header, one unused value, request id and path, with the
                // remaining bytes as the response payload.
                1 -> {
                    unpacker.unpackArrayHeader()
                    unpacker.D() // value not used
                    val requestId = unpacker.unpackInt()
                    val path = unpacker.unpackString()!!
                    // Example: if the header took 12 bytes, the payload begins at data index 13
                    // and is data.size - 13 bytes long.
                    val payloadOffset = 1 + unpacker.totalReadBytes.toInt()
                    val request = synchronized(requests) {
                        requests[requestId]
                    }
                    // An id not in the map, e.g. after finish removed it, is logged and dropped.
                    if (request == null) {
                        if (Logger.isEnabled()) {
                            Logger.log("Xiva", "Nobody waiting for response with reqId = $requestId from path = $path")
                        }
                        return
                    }
                    val payload = Buffer2()
                    payload.write(data, payloadOffset, data.size - payloadOffset)
                    // Parsing runs on the thread that delivered the frame; only the callback is
                    // posted, and it is skipped if close ran in between.
                    try {
                        val response: Any? = request.parsePayload(payload)
                        handler.post {
                            if (!stopped) {
                                request.onResponse(response)
                            }
                        }
                    } catch (e: Exception) {
                        onlineReporter.reportStatus(
                            "INVALID",
                            7
                        )
                        analytics.reportError(
                            "xiva DATA frame parse failed for path $path",
                            e
                        )
                    }
                }
                2 -> {
                    unpacker.unpackArrayHeader()
                    val requestId = unpacker.unpackInt()
                    val errorCode = unpacker.unpackShort().toInt()
                    // Reported before the lookup, so the status goes out even for unknown ids.
                    onlineReporter.reportStatus(
                        "PROXYSTATUS",
                        2
                    )
                    val request = synchronized(requests) {
                        requests[requestId]
                    }
                    if (request == null) {
                        if (Logger.isEnabled()) {
                            Logger.log("Xiva", "Nobody waiting for response with reqId = $requestId errorCode = $errorCode")
                        }
                        return
                    }
                    if (Logger.isEnabled()) {
                        Logger.log("Xiva", "Request had failed reqId = $requestId errorCode = $errorCode")
                    }
                    // onFailure schedules a retry with the calculator's delay while attempts
                    // remain.
                    handler.post {
                        if (!stopped) {
                            request.onFailure()
                        }
                    }
                }
                // Push frame: an ignored leading string, then service, event and a transit id used
                // only in the error log, followed by the push payload.
                3 -> {
                    unpacker.unpackArrayHeader()
                    unpacker.unpackString()!!
                    val service = unpacker.unpackString()!!
                    val event = unpacker.unpackString()!!
                    val transitId = unpacker.unpackString()!!
                    val payloadOffset = 1 + unpacker.totalReadBytes.toInt()
                    val payload = Buffer2()
                    payload.write(data, payloadOffset, data.size - payloadOffset)
                    try {
                        // A null result counts as an unhandled push and is reported; only non-null
                        // pushes reach onPush.
                        val push = socketDelegate.decodePush(service, event, payload)
                        if (push != null) {
                            handler.post {
                                if (!stopped) {
                                    socketDelegate.onPush(service, event, push)
                                }
                            }
                        } else {
                            onlineReporter.reportStatus(
                                "OTHER",
                                7
                            )
                        }
                    } catch (e: IOException) {
                        onlineReporter.reportStatus(
                            "OTHER",
                            7
                        )
                        if (Logger.isEnabled()) {
                            Logger.logError("Xiva", "Push processing failed service = $service event = $event transitId = $transitId", e)
                        }
                    }
                }
                else -> {
                    if (Logger.isEnabled()) {
                        Logger.log("Xiva", "onPush: Unknown packet type: " + bytes[0].toInt())
                    }
                }
            }
        }

        override fun <T> request(
            method: Method<T>,
            delayCalc: TimeCalculator
        ): CancellableCall {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            Assertions.checkFalse(stopped)
            val requestId = nextRequestId++
            val request = PendingRequest(requestId, method, delayCalc)
            // Registered before sending so a reply can find it; with no socket, the request waits
            // for onOpen to send it.
            synchronized(requests) { requests.put(requestId, request) }
            if (webSocket != null) {
                request.sendOn(webSocket!!)
            }
            return request
        }

        override fun onRetry() {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            Assertions.checkFalse(stopped)
            socketDelegate.onRetryRequested()
        }

        override fun onClosed(webSocket: XivaWebSocket) {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            Assertions.checkEqual(this.webSocket, webSocket)
            Assertions.checkFalse(stopped)
            if (Logger.isEnabled()) {
                Logger.log("XivaSocketFactory", "onClosed")
            }
            // With the socket cleared, later send calls queue up and PendingRequest.run stops
            // resending; requests stay in the map for the next onOpen.
            this.webSocket = null
            connectionReporter.onRequestStarted(this.isSocketReady)
            socketDelegate.onSocketClosed()
        }

        override fun onOpen(webSocket: XivaWebSocket) {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            // onOpen and onClosed must alternate: opening asserts no socket is set, closing
            // asserts the same socket.
            Assertions.checkNull(this.webSocket)
            if (Logger.isEnabled()) {
                Logger.log("XivaSocketFactory", "onOpen")
            }
            this.webSocket = webSocket
            socketDelegate.onSocketOpened()
            connectionReporter.reset()
            // Every pending request is resent with its retryCount reset to 0 before the queued
            // send payloads are flushed in their original order.
            synchronized(requests) {
                run {
                    var i = 0
                    val size = requests.size()
                    // sendOn doesn't change the map, so the size read before the loop stays valid
                    // for valueAt.
                    while (i < size) {
                        requests.valueAt(i).sendOn(webSocket)
                        i++
                    }
                }
            }
            synchronized(pendingPushes) {
                for (push in pendingPushes) {
                    sendRequestFrame(webSocket, push.path, push.buf)
                }
                pendingPushes.clear()
            }
        }

        override fun onSubscriptionChanged(webSocket: XivaWebSocket, subscriptionId: String?) {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            socketDelegate.onSubscriptionChanged(subscriptionId)
        }

        override fun stop() {
            Assertions.checkEqual(handler.looper, Looper.myLooper())
            Assertions.checkFalse(stopped)
            // 1000 is the standard normal-closure code; stopped and the subscription are left
            // untouched, and the socket field is cleared in onClosed.
            if (webSocket != null) {
                webSocket!!.close(1000, "bye")
            }
        }

        private fun sendRequestFrame(socket: XivaWebSocket, path: String, buf: Buffer2) {
            // Takes a fresh id but creates no PendingRequest, so any reply to this frame finds
            // nothing in the map and is dropped.
            sendFrame(socket, nextRequestId++, path, buf)
        }

        // Frame: type byte, msgpack header [0, requestId, path], then the payload
        private fun sendFrame(socket: XivaWebSocket, requestId: Int, path: String, buf: Buffer2) {
            val frameBuilder = Buffer2()
            // The type byte is written raw before the packer is attached, so it sits outside the
            // msgpack data.
            frameBuilder.writeByte(1)
            val packer = MessagePack.newDefaultPacker(frameBuilder.outputStream())
            // use closes the packer, flushing the header into frameBuilder before the payload is
            // appended.
            packer.use {
                packer.packArrayHeader(3)
                packer.packByte(0)
                packer.packInt(requestId)
                packer.packString(path)
            }
            frameBuilder.write(buf)
            socket.send(frameBuilder.readByteString())
        }

        /**
         * One in-flight call: its own Runnable for timed resends and its own CancellableCall; its
         * handler uses the constructing thread's looper, which request asserts is the socket's.
         */
        private inner class PendingRequest(
            private val requestId: Int,
            private val method: Method<*>,
            private val timeCalculator: TimeCalculator
        ) : CancellableCall, Runnable {
            private val handler = Handler()
            private var cancelled = false
            /**
             * Sends since the last sendOn, compared against MAX_ATTEMPTS both for the fixed timer
             * and for retries after replies.
             */
            private var retryCount = 0

            fun sendOn(socket: XivaWebSocket) {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                // Reset on each opened socket so a new connection gets the full attempt budget.
                retryCount = 0
                sendAttempt(socket)
            }

            private fun sendAttempt(socket: XivaWebSocket) {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                Assertions.checkFalse(cancelled)
                sendFrame(socket, requestId, method.getPath(), method.buildRequest())
                // Trace: the first send makes retryCount 1 and arms the 10-second timer, the
                // second makes it 2 and arms again, the third makes it 3 and stops, so timers give
                // three sends per socket.
                if (++retryCount < MAX_ATTEMPTS) {
                    handler.postDelayed(this, TimeUnit.SECONDS.toMillis(10))
                }
            }

            private fun finish() {
                // cancelled blocks later replies, removing callbacks drops any pending resend, and
                // removing the id makes later frames for it be ignored.
                cancelled = true
                handler.removeCallbacksAndMessages(null)
                synchronized(requests) { requests.remove(requestId) }
            }

            @Suppress("UNCHECKED_CAST")
            fun onResponse(response: Any?) {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                if (cancelled) {
                    return
                }
                // The pending timer is cancelled first, so any reply replaces the fixed 10-second
                // resend.
                handler.removeCallbacksAndMessages(null)
                when ((method as Method<Any?>).classifyResponse(response)) {
                    0 -> finish()
                    1 -> {
                        // Example: after two sends retryCount is 2, so one resend is scheduled
                        // after calculateDelay(2); at 3 nothing is scheduled and the request waits
                        // in the map.
                        val attempt = retryCount
                        if (attempt < MAX_ATTEMPTS) {
                            handler.postDelayed(this, timeCalculator.calculateDelay(attempt))
                        }
                    }
                }
            }

            fun onFailure() {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                if (cancelled) {
                    return
                }
                handler.removeCallbacksAndMessages(null)
                // Same retry rule as a response classified 1.
                val attempt = retryCount
                if (attempt < MAX_ATTEMPTS) {
                    handler.postDelayed(this, timeCalculator.calculateDelay(attempt))
                }
            }

            @Throws(IOException::class)
            fun parsePayload(payload: Buffer2): Any? {
                return method.parseResponse(payload)
            }

            override fun cancel() {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                finish()
            }

            override fun run() {
                Assertions.checkEqual(handler.looper, Looper.myLooper())
                Assertions.checkFalse(cancelled)
                // Without a socket the timer fires without sending; the request stays registered
                // and is sent again through sendOn in the next onOpen.
                if (webSocket != null) {
                    sendAttempt(webSocket!!)
                }
            }
        }

        /**
         * A frame from send held until onOpen.
         */
        private inner class PendingPush(val path: String, val buf: Buffer2)
    }
}
