/*
 * Reports chat menu analytics: opening a menu sends an open event and returns a session tied to
 * that chat id and source, whose later events repeat both values; sessions reach the tracker's
 * analytics because they are inner.
 */
package com.yandex.messaging.internal.menu

import unnamed.MessengerAnalytics
import unnamed.OngoingMeetingOrCallStatus

class ChatMenuTracker(
    private val analytics: MessengerAnalytics
) {

    fun openChatMenu(chatId: String, source: String): ChatMenuSession {
        // The open event is sent only after the session exists, so both share the same arguments.
        return ChatMenuSession(chatId, source).also {
            analytics.reportEvent("chat menu opened", "chat id", chatId, "source", source)
        }
    }

    /** Reports analytics events for one opened chat menu. */
    inner class ChatMenuSession(private val chatId: String, private val source: String) {

        fun close() {
            analytics.reportEvent("chat menu closed", "chat id", chatId, "source", source)
        }

        /**
         * A non-null callStatus is logged as an ongoing private call.
         */
        fun reportGroupCallStart(ongoingMeetingStatus: OngoingMeetingOrCallStatus) {
            analytics.reportEvent(
                "group call start clicked",
                "chat id", chatId,
                "source", source,
                "has ongoing private call", ongoingMeetingStatus.callStatus != null,
                "group call", ongoingMeetingStatus.activeMeetingChatStatus.logValue,
                "meeting id", ongoingMeetingStatus.activeMeetingChatStatus.logOverride
            )
        }
    }
}
