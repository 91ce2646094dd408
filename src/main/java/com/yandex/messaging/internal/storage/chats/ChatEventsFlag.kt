package com.yandex.messaging.internal.storage.chats

import kotlin.reflect.KProperty
import unnamed.ChatEventsFlags

/**
 * The events a chat's events mask turns on, a bit per flag. As with the rights flags, the bit
 * index is the declaration order.
 */
enum class ChatEventsFlag {
    InlineSuggest,
    ;

    operator fun getValue(thisRef: ChatEventsFlags, property: KProperty<*>): Boolean =
        thisRef.mask and (1L shl ordinal) != 0L
}
