package com.yandex.messaging.core.net.entities.proto.message

/** The short info of a user that messages carry. */
class ReducedUserInfo(@JvmField val displayName: String?)
