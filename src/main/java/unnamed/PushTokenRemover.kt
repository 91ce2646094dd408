package unnamed

/** Drops a push token from the backend once its user has logged out (LogoutCleaner's stored "logout_token"). */
interface PushTokenRemover {
    fun remove(token: String)
}
