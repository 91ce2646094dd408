package com.yandex.messaging.analytics.msgsent

import unnamed.MessengerAnalytics
import unnamed.OutgoingMessage

/** Reports how outgoing messages fare: their send times and the illegal states the sender meets. */
class MessageSentReporter(private val analytics: MessengerAnalytics) {

    /** What ended a message's timing: the server's answer to it. */
    enum class Source { RESPONSE }

    fun report(event: String, params: Map<String, Any?>) {
        analytics.reportEvent(event, params)
    }

    fun reportSendTime(record: MessageSentAnalytics.Record, isValidated: Boolean, isPrivate: Boolean, source: Source) {
        analytics.reportEvent(
            "message_send_time",
            mapOf(
                "duration" to record.elapsedMs(),
                "validated" to isValidated,
                "private" to isPrivate,
                "source" to source.name.lowercase(),
            )
        )
    }

    /** A message the server took: the chat's kind, its sequence number there, starred or muted. */
    fun reportMessageSent(
        message: OutgoingMessage,
        chatId: String,
        isValidated: Boolean,
        type: String,
        seqNo: Long,
        isStarred: Boolean,
        isMuted: Boolean
    ) {
        analytics.reportEvent(
            "message_sent",
            mapOf(
                "message_id" to message.messageId,
                "chat_id" to chatId,
                "validated" to isValidated,
                "chat_type" to type,
                "seq_no" to seqNo,
                "starred" to isStarred,
                "muted" to isMuted,
            )
        )
    }
}
