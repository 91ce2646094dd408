package com.yandex.messaging.internal

/**
 * A chat list row's last message status, as GetMessageInfoFlowUseCase resolves it: the own
 * message's sending state, OTHER for messages of other people.
 */
enum class MessageStatus {
    SENDING,
    SENT,
    READ,
    DETAINED,
    OTHER
}
