package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : TlsSocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isAlpnSupported() = ConscryptPlatform.isAvailable()

    /**
     * Non-Conscrypt sockets yield null instead of a negotiated protocol.
     */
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
        // Sockets that are not Conscrypt are left unchanged.
        if (isSupported(sslSocket)) {
            // Session tickets are enabled so later TLS sessions can resume.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names = TlsProvider.toProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
        }
    }

    companion object {
        /**
         * Matches only when Conscrypt is available and the socket is a Conscrypt socket; each
         * matched socket gets a fresh adapter.
         */
        val factory = object : DelegatingSslSocketAdapter.SocketAdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isAvailable() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
