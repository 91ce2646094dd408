package unnamed

/** The messenger's authorization as a screen follows it: told the state on subscribing, then each change. */
interface AuthCallbacks {
    /** The user is not signed in with an account: a login is offered. */
    fun onLoginRequired()

    /** The account the user was signed in with is gone. */
    fun onLogout()

    fun onAuthorized()

    /** Signed in again, with another account. */
    fun onAuthorizedAgain()

    /** No credentials yet. */
    fun onUnauthorized()
}
