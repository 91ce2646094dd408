package unnamed

/** The messenger's shown notifications; LogoutCleaner takes them all down at logout. */
interface NotificationUtils {
    fun cancelAll()
}
