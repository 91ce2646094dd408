package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (UserStatusPresetBucket); its version. */
class UserStatusPresetBucket(@JvmField var version: Long = 0L)
