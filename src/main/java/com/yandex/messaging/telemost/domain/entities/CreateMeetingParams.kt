package com.yandex.messaging.telemost.domain.entities

/** What meeting to create: a personal one with one user (audio or video), or a group chat's. */
sealed class CreateMeetingParams {
    data class Personal(val userId: String, val callType: CallType) : CreateMeetingParams() {
        enum class CallType { Audio, Video }
    }

    data class Group(val chatId: String) : CreateMeetingParams()
}
