/*
 * Sends complaint reports about a single message, or about the whole chat, over the messenger
 * connection. Each method fills a Report and hands makeCall an ApprovalCallback. That callback
 * builds the ClientMessage, measures the time until acknowledgement and runs the caller's listener
 * on response. Only message reports also log an analytics event.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.Report
import com.yandex.messaging.internal.LocalMessageRef

class MessageReporter(
    private val persistentChat: PersistentChat,
    private val socketConnection: MessengerConnection,
    private val timelineReader: TimelineReader,
    private val performanceStatAccumulator: PerformanceStats,
    private val analytics: MessengerAnalytics
) {

    fun reportMessage(messageRef: LocalMessageRef, reason: Int, completeListener: Runnable): CancellableCall {
        // The message must already have a server reference, or IllegalArgumentException is thrown.
        // Its server timestamp together with the chat id identifies the message to the server.
        val timestamp = (timelineReader.findServerRef(messageRef) ?: throw IllegalArgumentException()).timestamp
        val report = Report()
        report.messageRef = MessageRef().also {
            it.chatId = persistentChat.chatId
            it.timestamp = timestamp
        }
        report.reason = reason
        return socketConnection.makeCall(object : ApprovalCallback() {

            private var startTime: Long = 0L

            override fun createMessage(): ClientMessage {
                // The start time is taken when the message is built, so the duration reported
                // under time2ack_report runs from building to the response.
                startTime = performanceStatAccumulator.currentTime()
                return ClientMessage(report = report)
            }

            override fun onResponse(response: PostMessageResponse) {
                performanceStatAccumulator.reportDuration("time2ack_report", startTime)
                completeListener.run()
                // Logged after the listener has run, and the message is identified by its server
                // timestamp.
                analytics.reportEvent(
                    "complaint_sent",
                    "chat_id", persistentChat.chatId,
                    "target_guid", timelineReader.getAuthorGuid(messageRef),
                    "msg_id", timestamp
                )
            }
        })
    }

    fun reportChat(reason: Int, completeListener: Runnable): CancellableCall {
        // Reporting the saved-messages chat is asserted against.
        Assertions.assertFalse(persistentChat.isSavedMessages)
        val report = Report()
        report.reason = reason
        // A chat with an addressee is reported by that user id, otherwise by chat id, so only one
        // of the two fields is set.
        persistentChat.addresseeId?.let {
            report.userId = it
        } ?: run {
            report.chatId = persistentChat.chatId
        }
        return socketConnection.makeCall(object : ApprovalCallback() {

            private var startTime: Long = 0L

            override fun createMessage(): ClientMessage {
                startTime = performanceStatAccumulator.currentTime()
                return ClientMessage(report = report)
            }

            override fun onResponse(response: PostMessageResponse) {
                performanceStatAccumulator.reportDuration("time2ack_report", startTime)
                completeListener.run()
            }
        })
    }

}
