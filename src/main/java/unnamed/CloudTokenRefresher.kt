package unnamed

/** Sends the host app's current push token to the messenger backend again (the profile's). */
interface CloudTokenRefresher {
    fun refresh()
}
