package unnamed

import okhttp3.Dns
import java.net.InetAddress

/**
 * The Mob HTTP client's DNS: the addresses the config gives for a host, else the system's.
 */
class MobDns(private val dnsProvider: DnsResolver) : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        dnsProvider.resolve(hostname).ifEmpty { Dns.SYSTEM.lookup(hostname) }
}
