package com.yandex.messaging.internal

/**
 * What the user may do with one selected message, read from its menu: the refs to delete, forward,
 * reply to and pin it (null where not allowed), whether it may be shared, and whether the server
 * does not know it yet.
 */
class MessageRefState(private val menu: MessageMenu) {
    fun getDeleteRef(): ServerMessageRef? = menu.delete

    fun getForwardRef(): ServerMessageRef? = menu.serverRef

    fun getReplyRef(): ServerMessageRef? = menu.reply

    fun getPinRef(): ServerMessageRef? = menu.pin

    /** A message the server knows may be shared and copied. */
    fun isSharingAllowed(): Boolean = menu.serverRef != null

    fun isPending(): Boolean = menu.isLocal
}
