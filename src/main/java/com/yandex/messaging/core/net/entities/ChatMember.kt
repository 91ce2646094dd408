package com.yandex.messaging.core.net.entities

/** A chat member's entry as the backend sends it: rights by server name, role name, role version. */
class ChatMember(
    @JvmField var rights: Array<String>? = null,
    @JvmField var role: String? = null,
    @JvmField var version: Long = 0L,
)
