package com.yandex.messaging.core.net.entities.proto.message

/** The answer to a ListReactionsRequest: its status (0: done) and the page's reactions, newest first. */
class ListReactionsResponse {
    @JvmField var status: Int = 0
    @JvmField var userReactions: Array<UserReaction>? = null
}
