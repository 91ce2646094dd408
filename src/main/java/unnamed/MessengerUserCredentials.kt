package unnamed

/** The signed-in messenger user: id and login name. */
interface MessengerUserCredentials {
    val userId: String

    fun userName(): String
}
