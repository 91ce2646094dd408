/*
 * Supplies URL references from a replaceable hosts config. Each getter reads the config at call
 * time, so setHosts affects the next read, and a missing host yields null.
 */
package unnamed

class HostUrlProvider : UrlProvider {
    private var hosts: HostsConfig = HostsConfig()
    override val apiUrl: EnvironmentHosts?
        get() = hosts.apiHost?.toReference()
    override val staticUrl: EnvironmentHosts?
        get() = hosts.staticHost?.toReference()
    override val cdnUrl: EnvironmentHosts?
        get() = hosts.cdnHost?.toReference()
    override val webUrl: EnvironmentHosts?
        get() = hosts.webHost?.toReference()
    override val socketUrl: EnvironmentHosts?
        get() = hosts.socketHost?.toReference()
    override val uploadUrl: EnvironmentHosts?
        get() = hosts.uploadHost?.toReference()

    fun setHosts(hosts: HostsConfig) {
        this.hosts = hosts
    }
}
