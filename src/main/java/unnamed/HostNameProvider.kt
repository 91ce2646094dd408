package unnamed

/** The name the messenger's host app goes by in reports (the platform id, LazyStringHolder). */
interface HostNameProvider {
    fun get(): String
}
