package unnamed

/** The user's connection session as its observers see it: ready once requests can be authorized. */
interface SessionState {
    val isReady: Boolean
}
