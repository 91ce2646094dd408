package unnamed

/** A profile's remote configuration, loaded once the profile is made. */
interface RemoteConfig {
    fun initialize()
}
