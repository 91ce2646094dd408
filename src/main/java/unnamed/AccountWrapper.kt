package unnamed

/** An account on the device that the sign-in service knows. */
data class AccountWrapper(val authUid: AuthUid)
