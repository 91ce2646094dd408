package com.yandex.messaging.core.net.entities.proto.message

/** A message's thread as the backend reports it: how many replies it has, and when the last came. */
class ThreadState(
    @JvmField var replyCount: Long = 0L,
    @JvmField var lastTimestamp: Long = 0L,
)
