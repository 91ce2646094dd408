package unnamed

/** The signed-in user's guid. */
interface GuidProvider {
    fun guid(): String
}
