package com.yandex.messaging.telemost

/** Where a meeting was started from: the chat whose screen or menu started it. */
data class MeetingStartSource(val chatId: String) {
    companion object {
        @JvmStatic
        fun fromChatId(chatId: String): MeetingStartSource = MeetingStartSource(chatId)
    }
}
