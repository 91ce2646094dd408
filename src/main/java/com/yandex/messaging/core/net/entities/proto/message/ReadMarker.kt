package com.yandex.messaging.core.net.entities.proto.message

/** The messages of a chat the user has read, as the client sends them (ReadMarkerScheduler): their timestamps. */
class ReadMarker {
    @JvmField var chatId: String? = null
    @JvmField var timestamps: LongArray = LongArray(0)
}
