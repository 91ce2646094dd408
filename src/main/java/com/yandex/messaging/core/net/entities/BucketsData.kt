package com.yandex.messaging.core.net.entities

/**
 * The user's settings buckets (folders, custom statuses...) as the server holds them, with their versions; the
 * restrictions (the user's blacklist) and the chat mutings come under their own names.
 */
class BucketsData(
    @JvmField var buckets: Array<Any> = emptyArray(),
    @JvmField var restrictions: RestrictionsBucket? = null,
    @JvmField var chatMutings: ChatMutingsBucket? = null,
) {
    /** The bucket of this type the answer carries, or null when it carries none. */
    fun <T> getBucket(cls: Class<T>): T? =
        (buckets.toList() + listOfNotNull(restrictions, chatMutings)).firstOrNull { cls.isInstance(it) }?.let(cls::cast)
}
