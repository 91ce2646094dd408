package com.yandex.messaging.core.net.entities.proto

/** Who the backend says the user is (the whoami answer): the user's guid and display name. */
class WhoamiUserInfo(
    @JvmField var guid: String = "",
    @JvmField var displayName: String? = null,
)
