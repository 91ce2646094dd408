package com.yandex.messaging.internal

import unnamed.MessageShareInfo

/**
 * What one message's menu offers, as its chat works it out (TimelineItemMenu): the server's reference
 * for each item the message and the user's rights allow, null where they do not.
 */
data class MessageMenu(
    val serverRef: ServerMessageRef?,
    val reply: ServerMessageRef?,
    val edit: ServerMessageRef?,
    val pin: ServerMessageRef?,
    val delete: ServerMessageRef?,
    val deleteBehaviour: MessageMenuActions.MessageActionsBehaviour,
    val threadReply: ServerMessageRef?,
    val canAddToSavedMessages: Boolean,
    val blockAuthor: String?,
    val canBeReported: Boolean,
    val isChannel: Boolean,
    val isStarred: Boolean?,
    val isLocal: Boolean,
) {
    /** Tells every item to [actions], after clearing them. */
    fun apply(actions: MessageMenuActions) {
        actions.clear()
        actions.reply(reply)
        actions.forward(serverRef)
        actions.edit(edit)
        actions.pin(pin)
        actions.delete(delete, deleteBehaviour)
        actions.threadShow(null)
        actions.threadReply(threadReply)
        actions.addToSavedMessages(serverRef, canAddToSavedMessages)
        actions.shareInChat(MessageShareInfo(serverRef, isChannel))
        actions.openOnline(MessageShareInfo(serverRef, isChannel))
        actions.copyLink(null, isChannel)
        actions.blockAuthor(blockAuthor)
        actions.report(canBeReported, isChannel)
        actions.starred(isStarred)
        actions.cancel(isLocal)
        actions.retry(isLocal)
        actions.setPublicReactions(serverRef, 0)
    }
}
