package ru.brarinor.flutter_yandex_mapkit.jni

import java.nio.ByteBuffer

/**
 * The binary messenger between the native map code and the Kotlin side: handlers are kept by
 * channel id, and each message the native side sends on a channel goes to that channel's handler.
 */
class JniBinaryMessenger private constructor() {
    private val handlers = HashMap<Int, (ByteBuffer) -> Unit>()

    @Synchronized
    fun setMessageHandler(channelId: Int, handler: ((ByteBuffer) -> Unit)?) {
        if (handler == null) handlers.remove(channelId) else handlers[channelId] = handler
    }

    /** Delivers one message; a channel with no handler drops it. Returns whether it was handled. */
    fun dispatch(channelId: Int, message: ByteBuffer): Boolean {
        val handler = synchronized(this) { handlers[channelId] } ?: return false
        handler(message)
        return true
    }

    companion object {
        private val INSTANCE = JniBinaryMessenger()

        @JvmStatic
        fun instance(): JniBinaryMessenger = INSTANCE
    }
}
