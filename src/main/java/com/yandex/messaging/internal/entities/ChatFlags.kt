package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.ChatData

/**
 * The bits of a stored chat row's flags column (this build's layout: the rows are written and read
 * by this build only).
 */
object ChatFlags {
    const val PRIVATE = 1L
    const val SAVED_MESSAGES = 1L shl 1
    const val CHAT_WITH_BOT = 1L shl 2
    const val CHAT_WITH_SUPPORT_BOT = 1L shl 3
    const val STUB = 1L shl 4
    const val PREDICTED = 1L shl 5
    const val TRANSIENT = 1L shl 6
    const val CHANNEL = 1L shl 7
    const val BUSINESS = 1L shl 8
    const val HIDDEN = 1L shl 9
    const val PENDING = 1L shl 10
    const val PUBLIC = 1L shl 11

    @JvmStatic fun isPrivate(flags: Long) = flags and PRIVATE != 0L
    @JvmStatic fun isSavedMessages(flags: Long) = flags and SAVED_MESSAGES != 0L
    @JvmStatic fun isChatWithBot(flags: Long) = flags and CHAT_WITH_BOT != 0L
    @JvmStatic fun isChatWithSupportBot(flags: Long) = flags and CHAT_WITH_SUPPORT_BOT != 0L
    @JvmStatic fun isStub(flags: Long) = flags and STUB != 0L
    @JvmStatic fun isPredicted(flags: Long) = flags and PREDICTED != 0L
    @JvmStatic fun isTransient(flags: Long) = flags and TRANSIENT != 0L
    @JvmStatic fun isChannel(flags: Long) = flags and CHANNEL != 0L
    @JvmStatic fun isBusiness(flags: Long) = flags and BUSINESS != 0L
    @JvmStatic fun isHidden(flags: Long) = flags and HIDDEN != 0L
    @JvmStatic fun isPending(flags: Long) = flags and PENDING != 0L
    @JvmStatic fun isPublic(flags: Long) = flags and PUBLIC != 0L
}

/** A group chat (not a private one): the sync asks for those of its members the cache does not know. */
fun ChatData.needsMembersSync(): Boolean = !personal
