package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.storage.UserProfile2

/** One of the messenger database's DAOs (MessagingDatabase.settingsDao): the user's own profile and settings. */
abstract class SettingsDao {
    /** The current user's profile as last synced, or null before the first sync. */
    abstract fun getPersonalInfo(): UserProfile2?

    /** The user's privacy settings as last synced. */
    abstract fun getPrivacyBucket(): PrivacyBucket

    /** The user's custom status presets as last synced, newest first. */
    abstract fun getStatusPresets(): Array<CustomStatusPreset>
}
