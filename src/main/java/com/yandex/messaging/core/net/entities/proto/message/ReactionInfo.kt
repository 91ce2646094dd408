package com.yandex.messaging.core.net.entities.proto.message

/** One reaction on a message as the server counts it: the reaction's id and how many chose it. */
class ReactionInfo {
    @JvmField var type: Int = 0
    @JvmField var count: Int = 0
}
