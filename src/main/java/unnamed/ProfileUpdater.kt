package unnamed

import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.MiniappsBucket
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo

/** Writes the user's own profile: personal data, buckets, versions of what was synced. */
interface ProfileUpdater {
    /** Writes what was set since the last flush. */
    fun flush()

    fun setApproved(chatId: String, approvedByMe: Boolean)

    fun setHiddenChats(bucket: HiddenPrivateChatsBucket)

    fun setMiniapps(bucket: MiniappsBucket)

    /** Whether [version] is not older than the stored profile's. */
    fun isVersionActual(version: Long): Boolean

    fun updatePersonal(user: PersonalUserData)

    fun updateWhoami(user: WhoamiUserInfo)

    fun setPinned(bucket: PinnedChatsBucket)

    fun setPrivacy(bucket: PrivacyBucket)

    fun setPresets(bucket: UserStatusPresetBucket)

    fun setVersion(version: Long)

    fun setTimestamp(timestamp: Long)

    fun setStatus(status: UserStatusEntity)

    fun setHistoryVersion(version: Long)

    fun setProfileVersion(version: Long)

    fun setSettings(version: Long)

    fun setHistory(version: Long)

    fun setRoleVersion(version: Long)
}
