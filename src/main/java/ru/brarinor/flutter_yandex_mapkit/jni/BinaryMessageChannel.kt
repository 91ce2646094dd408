/*
 * Registers a handler for one numeric channel id with the JNI messenger singleton, and passing
 * null removes it. Reading the method id moves the buffer four bytes forward, so the handler
 * receives the rest of the message.
 */
package ru.brarinor.flutter_yandex_mapkit.jni

import java.nio.ByteBuffer

class BinaryMessageChannel {

    interface MessageHandler {
        fun handleMessage(methodId: Int, message: ByteBuffer)
    }

    private val channelId: Int

    constructor(channelId: Int) {
        this.channelId = channelId
    }

    // Each message starts with the id of the called method.
    fun setHandler(handler: MessageHandler?) {
        JniBinaryMessenger.instance().setMessageHandler(
            channelId,
            if (handler != null) ({ message: ByteBuffer -> handler.handleMessage(message.int, message) }) else null
        )
    }
}
