package unnamed

/**
 * The user's active state in the messenger graph: whether the messenger is active for the user
 * (notifications not all disabled), as the settings' [ActiveStateSync] last applied it, and the
 * notifications-enabled state [NotificationsEnabledState] applied.
 */
class ActiveStateHolder {
    @Volatile
    var isActive: Boolean = true
        private set

    @Volatile
    var isNotificationsEnabled: Boolean = true
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        isNotificationsEnabled = enabled
    }
}
