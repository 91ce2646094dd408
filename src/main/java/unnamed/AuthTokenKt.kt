package unnamed

/**
 * Passes the receiver string unchanged to AuthToken2.
 */
public fun String.toAuthToken(): AuthToken2 {
    return AuthToken2(this)
}
