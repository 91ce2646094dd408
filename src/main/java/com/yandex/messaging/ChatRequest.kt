package com.yandex.messaging

import android.os.Parcelable
import java.io.IOException

/**
 * What the host asks the messenger to open: an existing chat or thread, a private chat with a user,
 * an invite, an alias, the saved-messages chat, or a chat to create. A Visitor tells them apart.
 */
interface ChatRequest : Parcelable {

    /** The chat id when the request names a known chat, else null. */
    fun id(): String? = null

    /** How analytics name the requested chat (the launcher's events): its id when known. */
    fun logId(): String? = id()

    /** The key the calls compare requests by: the chat id when known, else the request itself as text. */
    fun chatKey(): String = id() ?: toString()

    fun <T> accept(visitor: Visitor<T>): T = accept(HandlerAdapter(visitor))

    fun <T> accept(handler: Handler<T>): T = accept(handler as Visitor<T>)

    fun acceptBoolean(handler: BooleanHandler): Boolean = accept(handler as Visitor<Boolean>)

    @Throws(IOException::class)
    fun acceptIo(handler: IoHandler) = accept(handler as Visitor<Unit>)

    interface Visitor<T> {
        fun visitSavedMessages(): T
        fun visitPrivateChat(request: PrivateChatRequest): T
        fun visitExistingChat(request: ExistingChatRequest): T
        fun visitThreadChat(request: ThreadChatRequest): T
        fun visitInviteChat(request: InviteChatRequest): T
        fun visitInviteThreadChat(request: InviteThreadChatRequest): T
        fun visitChatAlias(request: ChatAliasRequest): T
        fun visitCreateGroupChat(request: CreateGroupChatRequest): T
        fun visitCreateChannel(request: CreateChannelRequest): T
        fun visitCreateFamilyChat(request: CreateFamilyChatRequest): T
    }

    interface Handler<T> : Visitor<T>

    interface BooleanHandler : Visitor<Boolean>

    /** A visitor whose work may fail with an IOException. */
    interface IoHandler : Visitor<Unit>

    private class HandlerAdapter<T>(visitor: Visitor<T>) : Handler<T>, Visitor<T> by visitor
}
