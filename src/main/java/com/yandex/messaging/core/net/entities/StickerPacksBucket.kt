package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries: the user's sticker packs, by id in the user's order; its version. */
class StickerPacksBucket(
    @JvmField var version: Long = 0L,
    @JvmField var packs: Array<String> = emptyArray(),
)
