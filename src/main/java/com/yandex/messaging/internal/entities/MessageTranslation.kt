package com.yandex.messaging.internal.entities

/** A chat's message translations as a batch; its version says when it was made. */
class MessageTranslation(
    @JvmField val version: Version,
) {
    /** The translation batch's version: a timestamp. */
    class Version(@JvmField val timestamp: Long)
}
