/*
 * Builds a user's status line by joining custom status text with last-seen text, or returns null
 * when neither is left.
 */
package unnamed

import android.app.Activity
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.ui.statuses.UserStatusViewData

class StatusTextFormatter(
    private val activity: Activity,
    private val lastSeenDateFormatter: LastSeenFormatter
) {
    fun formatStatus(
        status: StatusState,
        isDeletedGuest: Boolean = false,
        showOnlyOffline: Boolean = false
    ): String? {
        // Deleted guests get a fixed string, whatever their status.
        if (isDeletedGuest) {
            return activity.resources.getString(Strings.deletedGuestStatus)
        }
        val userStatus = status.userStatus?.let { UserStatusViewData.fromUserStatus(it).getText(activity.resources) }

        var lastSeenText: String? = lastSeenDateFormatter.formatLastSeen(activity, status.onlineStatus.lastSeenMs)
        // An offline user with default availability and no custom status shows no last-seen text.
        if (!status.onlineStatus.isOnline &&
            status.userStatus?.customStatus == null &&
            status.userStatus?.availability == StatusAvailability.Default
        ) {
            lastSeenText = null
        }
        // With showOnlyOffline, an offline user who has status text shows only that text.
        if (!status.onlineStatus.isOnline && showOnlyOffline && userStatus != null) {
            lastSeenText = null
        }
        val secondLine = when {
            // For example, "Busy" and "5 min ago" give "Busy · 5 min ago".
            userStatus != null && lastSeenText != null -> "$userStatus \u00B7 $lastSeenText"
            userStatus != null -> userStatus
            else -> lastSeenText
        }
        return secondLine
    }
}
