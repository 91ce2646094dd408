package unnamed

/**
 * The hosts the host app configured for one of the backend's services (YaMessengerPlugin's hosts,
 * read on every access); null when none is configured, and the service's fixed host is used.
 */
interface HostsProvider {
    val hosts: EnvironmentHosts?
}
