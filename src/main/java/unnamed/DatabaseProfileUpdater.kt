package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.MiniappsBucket
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import unnamed.SettingsDao.Revision

/**
 * [ProfileUpdater] over the profile's rows: the user's identity and version (personal_info), privacy, the
 * synced versions (revisions), the buckets' versions (bucket_versions, under the bucket's name), the user's
 * status; a chat's approval is a tag (prefix [APPROVED]). Each write is made at once: [flush] finds nothing left.
 */
class DatabaseProfileUpdater(private val database: MessagingDatabase) : ProfileUpdater {

    private val settings get() = database.settingsDao
    private val buckets get() = database.searchDao

    override fun flush() = Unit

    override fun setApproved(chatId: String, approvedByMe: Boolean) {
        val tags = database.tagDao
        if (tags.exists(APPROVED, chatId)) tags.update(APPROVED, chatId, approvedByMe.toString())
        else tags.insert(APPROVED, chatId, approvedByMe.toString())
    }

    override fun setHiddenChats(bucket: HiddenPrivateChatsBucket) {
        buckets.updateBucketVersion("hidden_private_chats", bucket.version)
    }

    override fun setMiniapps(bucket: MiniappsBucket) {
        buckets.updateBucketVersion("miniapps", bucket.version)
    }

    override fun isVersionActual(version: Long): Boolean = version >= settings.getProfileVersion()

    /** The personal data the backend sends carries no field the profile keeps. */
    override fun updatePersonal(user: PersonalUserData) = Unit

    override fun updateWhoami(user: WhoamiUserInfo) = settings.saveIdentity(user.guid, user.displayName)

    override fun setPinned(bucket: PinnedChatsBucket) {
        buckets.updateBucketVersion("pinned_chats", bucket.version)
    }

    override fun setPrivacy(bucket: PrivacyBucket) = settings.savePrivacy(bucket)

    override fun setPresets(bucket: UserStatusPresetBucket) {
        buckets.updateBucketVersion("custom_user_statuses", bucket.version)
    }

    override fun setVersion(version: Long) = settings.setRevision(Revision.BOOTSTRAP, version)

    override fun setTimestamp(timestamp: Long) = settings.setRevision(Revision.LAST_MESSAGE, timestamp)

    override fun setStatus(status: UserStatusEntity) = database.stickerDao.save(status)

    /** The sync's newest thread message timestamp (BootstrapSyncer's threads pass). */
    override fun setHistoryVersion(version: Long) = settings.setRevision(Revision.LAST_THREAD_MESSAGE, version)

    override fun setProfileVersion(version: Long) = settings.setProfileVersion(version)

    /** The server contacts' newest version stored (ContactsSyncer's pages): the next download starts there. */
    override fun setSettings(version: Long) = settings.setRevision(Revision.CONTACTS, version)

    override fun setHistory(version: Long) = settings.setRevision(Revision.HISTORY, version)

    override fun setRoleVersion(version: Long) = settings.setRevision(Revision.ROLES, version)

    private companion object {
        const val APPROVED = "chat_approved"
    }
}
