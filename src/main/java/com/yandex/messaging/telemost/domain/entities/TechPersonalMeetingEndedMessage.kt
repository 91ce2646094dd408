package com.yandex.messaging.telemost.domain.entities

import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechBaseMessage.MessageHandler

/**
 * The technical message an ended personal (one-to-one) meeting leaves in the chat: the meeting, why it
 * ended (read by PersonalMeetingMapper), the call type (1 is an audio call) and how long it lasted.
 */
class TechPersonalMeetingEndedMessage : TechBaseMessage() {
    @JvmField
    var meetingId: String = ""

    @JvmField
    var reason: Int = 0

    @JvmField
    var callType: Int = 0

    @JvmField
    var durationSeconds: Long = 0

    override fun <T> handle(handler: MessageHandler<T>): T = handler.visitPersonalMeetingEnded(this)
}
