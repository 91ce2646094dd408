package unnamed

/**
 * The backend hosts a host app sets for the messenger, by service; a service without hosts uses the
 * SDK's defaults.
 */
data class HostsConfig(
    val apiHost: HostPair? = null,
    val staticHost: HostPair? = null,
    val cdnHost: HostPair? = null,
    val webHost: HostPair? = null,
    val socketHost: HostPair? = null,
    val uploadHost: HostPair? = null,
) {
    /** One service's hosts in the production and testing environments. */
    data class HostPair(val production: String? = null, val testing: String? = null) {
        fun toReference(): EnvironmentHosts = EnvironmentHosts(production, testing)
    }
}
