package com.yandex.messaging.input

import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo
import unnamed.ChatMessageSender
import unnamed.ChatSource
import unnamed.MessageComposerListener

/**
 * What the chat screen sends (its input, text suggestions, message actions), as messages of the timeline's chat
 * from the timeline: not starred, not silent, no payload; a message added to saved messages goes to the user's saved
 * messages chat ([savedMessages]).
 */
class TimelineSendMessageFacade(
    private val sender: ChatMessageSender,
    private val savedMessages: ChatMessageSender,
) : MessageComposerListener {

    /** The messages go to the user's saved messages chat as a forward with no text of its own. */
    override fun forwardMessages(forwards: Array<ForwardMessageRef>?) {
        savedMessages.sendText(null, false, null, forwards?.let { arrayOf<ForwardMessageRef?>(*it) }, ChatSource.Timeline, false, null)
    }

    override fun sendText(text: String?, urlPreviewDisabled: Boolean, mentionedGuids: Array<String>?) {
        sender.sendText(text, urlPreviewDisabled, mentionedGuids, null, ChatSource.Timeline, false, null)
    }

    override fun sendTextWithForwards(
        text: String?,
        urlPreviewDisabled: Boolean,
        forwards: Array<ForwardMessageRef>?,
        mentionedGuids: Array<String>?,
    ) {
        sender.sendText(text, urlPreviewDisabled, mentionedGuids, forwards?.let { arrayOf<ForwardMessageRef?>(*it) }, ChatSource.Timeline, false, null)
    }

    override fun sendAttaches(
        attaches: List<AttachInfo>,
        description: String?,
        mentionedGuids: Array<String>?,
        forwards: Array<ForwardMessageRef>?,
    ) {
        sender.sendAttachments(
            attaches, description, mentionedGuids?.let { arrayOf<String?>(*it) }, forwards?.let { arrayOf<ForwardMessageRef?>(*it) },
            ChatSource.Timeline,
            false, false, null, null
        )
    }

    override fun sendSticker(packId: String, stickerId: String) {
        sender.sendSticker(packId, stickerId, ChatSource.Timeline, null)
    }
}
