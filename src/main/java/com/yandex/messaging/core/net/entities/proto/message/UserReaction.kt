package com.yandex.messaging.core.net.entities.proto.message

/**
 * One user's reaction to a message, as the server lists them: its kind, when (µs), by whom (a message's recent ones are
 * only counted: MessageReactions; a message's reactions list pages them all: ListReactionsResponse).
 */
class UserReaction {
    @JvmField var type: Int = 0
    @JvmField var timestamp: Long = 0
    @JvmField var userInfo: ReducedUserInfo = ReducedUserInfo()
}
