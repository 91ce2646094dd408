package unnamed

/** An account on the device that the sign-in service knows. */
interface AccountWrapper {
    val authUid: AuthUid

    /** Whether the account is signed in on the device (it can be used without signing in again). */
    fun isLoggedIn(): Boolean
}
