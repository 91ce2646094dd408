package com.yandex.messaging.ui.timeline

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.MessengerAnalytics
import unnamed.OngoingMeetingOrCallStatus

/**
 * The open chat's analytics: its toolbar menu's items and the timeline's thread entries, each event
 * tagged with the chat's id (the event and parameter names are chosen: the first commit names none).
 */
class ChatReporter(
    private val analytics: MessengerAnalytics,
    private val chatRequest: ChatRequest
) {
    fun reportClearUnreadClicked() = reportMenuItem("clear unread")

    fun reportLeaveClicked() = reportMenuItem("leave")

    fun reportSearchClicked() = reportMenuItem("search")

    /** As the chat menu's group call event: whether a private call goes on, the chat's meeting state. */
    fun reportMeetingStart(status: OngoingMeetingOrCallStatus) {
        analytics.reportEvent(
            "chat meeting start clicked",
            "chat id", chatRequest.logId(),
            "has ongoing private call", status.callStatus != null,
            "group call", status.activeMeetingChatStatus.logValue,
            "meeting id", status.activeMeetingChatStatus.logOverride
        )
    }

    fun reportThreadOpen(messageRef: ServerMessageRef) = reportThread("thread open", messageRef)

    fun reportThreadReply(messageRef: ServerMessageRef) = reportThread("thread reply", messageRef)

    fun reportThreadBadgeClick(threadId: String, count: Int, hasMention: Boolean, hasDot: Boolean) {
        analytics.reportEvent(
            "thread badge clicked",
            "chat id", chatRequest.logId(),
            "thread id", threadId,
            "unread count", count,
            "has mention", hasMention,
            "has dot", hasDot
        )
    }

    private fun reportMenuItem(item: String) {
        analytics.reportEvent("chat menu item clicked", "chat id", chatRequest.logId(), "item", item)
    }

    private fun reportThread(event: String, messageRef: ServerMessageRef) {
        analytics.reportEvent(event, "chat id", messageRef.chatId ?: chatRequest.logId(), "timestamp", messageRef.timestamp)
    }
}
