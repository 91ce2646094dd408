package unnamed

/** Told when the user's logout from the messenger screen has succeeded. */
interface AuthLogoutHandler {
    fun onLoggedOut()
}
