package com.yandex.messaging.internal

/**
 * A chat list row's last message status, as GetMessageInfoFlowUseCase resolves it: the own
 * message's sending state (DETAINED also for one that failed to send), OTHER for messages of other
 * people and for the user's own deleted ones.
 */
enum class MessageStatus {
    SENDING,
    SENT,
    READ,
    DETAINED,
    OTHER
}
