package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.ChatInfo
import unnamed.ChangeSnapshot

/**
 * The messenger's local cache over its database: chats, their info and the user's own profile.
 * Reads made inside runInTransaction see one state; takeChangeSnapshot marks that state, so a
 * later read can tell whether anything was committed since.
 */
interface CacheStorage {

    fun <T> runInTransaction(block: (CacheStorage) -> T): T

    fun takeChangeSnapshot(): ChangeSnapshot

    /** The info of the stored chat with this internal id. */
    fun getChatInfoByInternalId(internalId: Long): ChatInfo

    /** The current user's profile as last synced. */
    fun queryPersonalInfo(): UserProfile2

    /** The user's privacy settings as last synced. */
    fun getPrivacyBucket(): PrivacyBucket

    /** The ids of the chats the user pinned, in their order. */
    fun readPinnedChatIds(): Array<String>
}
