package unnamed

/** The signed-in messenger user: id and login name. */
interface Credentials3 {
    val userId: String

    fun userName(): String
}
