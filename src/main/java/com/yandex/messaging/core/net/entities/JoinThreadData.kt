package com.yandex.messaging.core.net.entities

/** The answer to joining or leaving a thread: the user's member entry in it as changed. */
class JoinThreadData(@JvmField var chatMember: ChatMember = ChatMember())
