package unnamed

/** The signed-in user's uid. */
interface UserCredentials {
    fun uid(): AuthUid
}
