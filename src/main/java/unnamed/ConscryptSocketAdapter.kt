/*
 * Handles ALPN for Conscrypt-backed TLS sockets. configureProtocols turns on session tickets and
 * sets the application protocol names derived from OkHttp's Protocol list. selectProtocol reads
 * the negotiated protocol back from the socket. For sockets Conscrypt does not recognize,
 * configureProtocols does nothing and selectProtocol returns null. The companion factory accepts a
 * socket only when the Conscrypt platform is supported and the socket is a Conscrypt socket.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : TlsSocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    /**
     * Reported from the platform as a whole, not checked per socket.
     */
    override fun isAlpnSupported() = ConscryptPlatform.isSupported

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names = Platform.alpnProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
        }
    }

    companion object {
        val factory = object : DelegatingSslSocketAdapter.SocketAdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter {
                // Holds no state, so a fresh adapter is created for every accepted socket.
                return ConscryptSocketAdapter()
            }
        }
    }
}
