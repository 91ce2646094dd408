/*
 * TLS hostname verifier that accepts a session in three cases: when debug info sets trustAllCerts,
 * when the standard OkHttp verifier accepts the hostname, or when it accepts any host that
 * IpHostProvider lists for that hostname.
 */
package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

internal class IpHostVerifier(
    private val ipToHostProvider: IpHostProvider,
    private val mobDebugInfoProvider: MobDebugInfoProvider
) : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        // This flag skips both certificate name checks entirely.
        if (mobDebugInfoProvider.getDebugInfo().trustAllCerts) {
            return true
        }

        if (verifyHost(hostname, session)) {
            return true
        } else if (verifyAgainstAllHosts(hostname, session)) {
            return true
        }

        return false
    }

    private fun verifyHost(hostname: String, session: SSLSession): Boolean {
        return verifyHostByStandardVerifier(hostname, session)
    }

    /**
     * An empty host list gives false, because any on an empty collection is false.
     */
    private fun verifyAgainstAllHosts(hostname: String, session: SSLSession): Boolean {
        return ipToHostProvider.hostsFor(hostname)
            .any { host -> verifyHostByStandardVerifier(host, session) }
    }

    private fun verifyHostByStandardVerifier(hostname: String, session: SSLSession): Boolean {
        return OkHostnameVerifier.verify(hostname, session)
    }
}
