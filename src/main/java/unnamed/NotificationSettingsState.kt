package unnamed

import androidx.annotation.StringRes

/** The settings screen's notification entries, as its top buttons read them. */
data class NotificationSettingsState(
    @StringRes val titleRes: Int,
    @StringRes val notificationsCount: Int?,
    val notificationsAvailable: Boolean,
    val notificationsEnabled: Boolean,
    val soundVisible: Boolean,
    val soundEnabled: Boolean,
    val vibrationVisible: Boolean,
    val vibrationEnabled: Boolean,
)
