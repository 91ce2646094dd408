package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleAlpnPlatform : TlsSocketAdapter {

    /**
     * Always false, so configureProtocols never touches the socket and ALPN is never set through
     * this adapter.
     */
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (isSupported(sslSocket)) {
            sslSocket as BCSSLSocket
            val parameters = sslSocket.getParameters()
            // The edited parameters are written back with setParameters below.
            parameters.applicationProtocols = TlsProvider.EnabledLocal.protocolNames(protocols).toTypedArray()

            sslSocket.setParameters(parameters)
        }
    }

    override fun isAlpnSupported() = AlpnSupport.instance.isAlpnSupported

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        // An empty negotiated name is reported as null, the same as no protocol. The cast throws
        // for sockets that are not BCSSLSocket.
        val negotiated = (sslSocket as BCSSLSocket).applicationProtocol
        return if (negotiated.isNullOrEmpty()) null else negotiated
    }

    companion object {
        val factory: DelegatingSslSocketAdapter.SocketAdapterFactory =
            object : DelegatingSslSocketAdapter.SocketAdapterFactory {
                override fun matches(socket: SSLSocket): Boolean {
                    // The result is discarded; this factory never matches.
                    AlpnSupport.instance.isAlpnSupported
                    return false
                }

                override fun createAdapter(socket: SSLSocket): TlsSocketAdapter {
                    return BouncyCastleAlpnPlatform()
                }
            }
    }
}
