package com.yandex.messaging.core.net.entities.proto.message

/** The short info of a user that messages carry: the name shown, and the user's id and avatar. */
class ReducedUserInfo(
    @JvmField val displayName: String?,
    @JvmField val userId: String? = null,
    @JvmField val avatarId: String? = null,
)
