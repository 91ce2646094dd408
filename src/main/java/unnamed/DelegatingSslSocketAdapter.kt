/*
 * Hands ALPN work on an SSLSocket to an adapter that the factory builds lazily, then caches and
 * reuses for every later socket. Until a matching socket has been seen, protocol selection returns
 * null and configuration does nothing.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSslSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) :
    TlsSocketAdapter {
    private var delegate: TlsSocketAdapter? = null

    @Synchronized
    private fun getDelegate(sslSocket: SSLSocket): TlsSocketAdapter? {
        // Synchronized, so concurrent first calls build at most one delegate; sockets the factory
        // does not match leave it unset.
        if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
            delegate = socketAdapterFactory.createAdapter(sslSocket)
        }

        return delegate
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

    override fun isAlpnSupported(): Boolean = true

    override fun selectProtocol(sslSocket: SSLSocket): String? =
        getDelegate(sslSocket)?.selectProtocol(sslSocket)

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean

        fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter
    }
}
