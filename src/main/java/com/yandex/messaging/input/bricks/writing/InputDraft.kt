package com.yandex.messaging.input.bricks.writing

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo

/**
 * What the chat input held when the chat was left: the text, the sending settings, the quoted
 * (replied or forwarded) messages and the picked attachments.
 */
class InputDraft {
    var text: String = ""
    var starred: Boolean = false
    var silent: Boolean = false
    var forwardChatId: String? = null
    var forwardMessageTimestamps: Array<ServerMessageRef>? = null
    var reply: Boolean = false
    var attachments: List<AttachInfo>? = null

    /** Nothing to bring back: no text, no quoted message, no attachment. */
    fun isEmpty(): Boolean =
        text.isEmpty() && forwardMessageTimestamps.isNullOrEmpty() && attachments.isNullOrEmpty()
}
