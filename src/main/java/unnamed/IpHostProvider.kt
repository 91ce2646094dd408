package unnamed

/**
 * The host names the SDK's configuration knows for an IP address, for TLS server names and host
 * verification on connections made by IP.
 */
interface IpHostProvider {
    fun hostsFor(ip: String): List<String>
}
