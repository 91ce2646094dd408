package unnamed

import java.net.InetAddress

/**
 * Addresses the Mob config gives for its hosts (empty for a host it does not name).
 */
interface DnsResolver {
    fun resolve(host: String): List<InetAddress>

    suspend fun init()
}
