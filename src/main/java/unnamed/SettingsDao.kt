package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.storage.UserProfile

/** One of the messenger database's DAOs (MessagingDatabase.settingsDao): the user's own profile and settings. */
abstract class SettingsDao {
    /** The current user's profile as last synced, or null before the first sync. */
    abstract fun getPersonalInfo(): UserProfile?

    /** The user's privacy settings as last synced. */
    abstract fun getPrivacyBucket(): PrivacyBucket

    /** The user's custom status presets as last synced, newest first. */
    abstract fun getStatusPresets(): Array<CustomStatusPreset>

    /** Stores the privacy bucket's options (an option the bucket leaves unset keeps its stored value). */
    abstract fun savePrivacy(bucket: PrivacyBucket)

    /** Stores the user's guid and name on the profile's row (made with version 0 when there is none). */
    abstract fun saveIdentity(userId: String, displayName: String?)

    /** The profile row's version, 0 with no row. */
    abstract fun getProfileVersion(): Long

    abstract fun setProfileVersion(version: Long)

    /** Stores a synced version (or timestamp) in the revisions row. */
    abstract fun setRevision(revision: Revision, value: Long)

    /** The revisions row's columns the sync writes. */
    enum class Revision(val column: String) {
        BOOTSTRAP("bootstrap_last_version"),
        BUCKETS("buckets_last_version"),
        CONTACTS("contacts_last_version"),
        LAST_MESSAGE("last_message_timestamp"),
        LAST_THREAD_MESSAGE("last_thread_message_timestamp"),
        ROLES("max_role_version"),
        HISTORY("max_history_version"),
    }
}
