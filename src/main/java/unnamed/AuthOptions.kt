package unnamed

/** Options of the login flow: whether it must add a new account. */
data class AuthOptions(val needNewAccount: Boolean = false)
