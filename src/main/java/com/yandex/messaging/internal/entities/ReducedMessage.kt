package com.yandex.messaging.internal.entities

/** A stored message's newer version as the backend sends it back in reduced form. */
class ReducedMessage(
    @JvmField var timestamp: Long = 0L,
    @JvmField var data: MessageData? = null,
) {
    companion object {
        /** The messages of a reduced history answer (none when it has none). */
        @JvmStatic
        fun fromMessages(messages: Array<ReducedMessage>?): Array<ReducedMessage> = messages ?: emptyArray()
    }
}
