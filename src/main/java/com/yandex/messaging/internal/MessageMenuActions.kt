package com.yandex.messaging.internal

import unnamed.MessageShareInfo

/**
 * The items of a message's menu, each told what the message and its chat allow (MessageMenu.apply): a
 * null reference or a false flag clears the item.
 */
interface MessageMenuActions {
    fun addToSavedMessages(messageRef: ServerMessageRef?, canAddedToSavedMessages: Boolean)
    fun threadShow(messageRef: ServerMessageRef?)
    fun forward(messageRef: ServerMessageRef?)
    fun edit(serverMessageRef: ServerMessageRef?)
    fun reply(messageRef: ServerMessageRef?)
    fun shareInChat(data: MessageShareInfo)
    fun openOnline(data: MessageShareInfo)
    fun report(canBeReported: Boolean, isChannel: Boolean)
    fun clear()
    fun blockAuthor(author: String?)
    fun copyLink(link: String?, canBeShared: Boolean)
    fun pin(serverMessageRef: ServerMessageRef?)
    fun starred(isStarred: Boolean?)
    fun delete(messageRef: ServerMessageRef?, behaviour: MessageActionsBehaviour)
    fun cancel(canBeCanceled: Boolean)
    fun retry(canRetry: Boolean)
    fun threadReply(messageRef: ServerMessageRef?)
    fun setPublicReactions(publicReactionsMessageReference: ServerMessageRef?, publicReactionsCount: Int)

    /** Whose message a delete removes: the user's own, or another's by the chat's admin. */
    enum class MessageActionsBehaviour { Own, Admin }
}
