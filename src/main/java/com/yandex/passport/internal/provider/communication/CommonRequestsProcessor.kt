package com.yandex.passport.internal.provider.communication

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One side of a conversation with another process over [Messenger]s: the request it sends carries
 * this side's messenger as its reply address; the messages that come back are read with the
 * [mapper] and handed out in the order they arrive.
 */
internal open class CommonRequestsProcessor<T>(private val mapper: MessageMapper<T>) {

    private val received = Channel<T>(Channel.UNLIMITED)

    private val replyMessenger by lazy {
        Messenger(Handler(Looper.getMainLooper()) { message ->
            received.trySend(mapper.map(message))
            true
        })
    }

    @Volatile
    private var pending: Message? = null

    @Volatile
    private var started = false

    fun getMessenger(): Messenger = replyMessenger

    /** Starts listening: answers false when it already was. */
    open fun start(): Boolean {
        if (started) return false
        replyMessenger
        started = true
        return true
    }

    /** The request waiting to be sent; it names this side's messenger as its reply address. */
    fun pendingRequest(): Message = pending ?: throw IllegalStateException("no request to send")

    /** Sends the pending request: answers false when there is none. */
    open fun enqueue(): Boolean {
        start()
        return pending != null
    }

    /** One request at a time: an answer belongs to the request before it. */
    private val mutex = Mutex()

    /** Sends [request] and waits for the next message that comes back. */
    suspend fun request(request: Message): T = mutex.withLock {
        pending = request.also { it.replyTo = getMessenger() }
        if (!enqueue()) throw IllegalStateException("the request was not sent")
        received.receive()
    }
}
