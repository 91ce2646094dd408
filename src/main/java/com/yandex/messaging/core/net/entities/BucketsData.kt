package com.yandex.messaging.core.net.entities

/** The user's settings buckets (folders, custom statuses...) as the server holds them, with their versions. */
class BucketsData(@JvmField var buckets: Array<Any> = emptyArray()) {
    /** The bucket of this type the answer carries, or null when it carries none. */
    fun <T> getBucket(cls: Class<T>): T? = buckets.firstOrNull { cls.isInstance(it) }?.let(cls::cast)
}
