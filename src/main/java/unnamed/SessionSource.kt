package unnamed

/** Where requests read the user's session: the scheme that authorizes them now (null while there is none). */
fun interface SessionSource {
    fun current(): AuthScheme?
}
