package unnamed

/**
 * Passes the receiver string unchanged to MessengerAuthToken.
 */
public fun String.toAuthToken(): MessengerAuthToken {
    return MessengerAuthToken(this)
}
