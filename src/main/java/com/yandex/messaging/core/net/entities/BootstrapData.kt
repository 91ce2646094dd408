package com.yandex.messaging.core.net.entities

/**
 * The backend's answer to the bootstrap sync ("bootstrap"): the version it covers (0: none kept, always taken as
 * new), the user, chats, users and contacts, what was removed, and the user's buckets.
 */
class BootstrapData {
    @JvmField var maxVersion: Long = 0L
    @JvmField var currentUser: PersonalUserData? = null
    @JvmField var chats: Array<ChatData>? = null
    @JvmField var users: Array<UserData>? = null
    @JvmField var contacts: Array<ContactData>? = null
    @JvmField var hasMoreContacts: Boolean = false
    @JvmField var removedObjects: RemovedObjects? = null
    @JvmField var buckets: BucketsData? = null

    /** The bucket of this type the answer carries, or null. */
    fun <T> getBucket(cls: Class<T>): T? = buckets?.getBucket(cls)

    /** What the backend removed since the version asked for: chat ids. */
    class RemovedObjects {
        @JvmField var chats: Array<String>? = null
    }
}
