/*
 * Configures and reads ALPN on sockets from the Bouncy Castle JSSE provider, acting as one
 * TlsSocketAdapter. A DelegatingSslSocketAdapter reaches it through the companion factory.
 * configureProtocols writes the protocol names from Platform.alpnProtocolNames into the socket's
 * parameters, and selectProtocol later reads back the name the peer agreed on.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleAlpnPlatform : TlsSocketAdapter {

    /**
     * Only provider sockets are supported; configureProtocols leaves any other socket unchanged.
     */
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (isSupported(sslSocket)) {
            sslSocket as BCSSLSocket
            // Edits go to the fetched parameters object; they reach the socket only through the
            // setParameters call below.
            val parameters = sslSocket.getParameters()
            parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

            sslSocket.setParameters(parameters)
        }
    }

    /**
     * Reports whether the provider is available at all, independent of any particular socket.
     */
    override fun isAlpnSupported() = BouncyCastlePlatform.isSupported

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        // The cast throws ClassCastException for a non-provider socket, so callers must pass only
        // sockets that isSupported accepts. An empty negotiated name is reported as null, the same
        // as no agreement.
        val negotiated = (sslSocket as BCSSLSocket).applicationProtocol
        return if (negotiated.isNullOrEmpty()) null else negotiated
    }

    companion object {
        val factory: DelegatingSslSocketAdapter.SocketAdapterFactory =
            object : DelegatingSslSocketAdapter.SocketAdapterFactory {
                override fun matches(socket: SSLSocket): Boolean {
                    // Matches only provider sockets when the provider is available.
                    return BouncyCastlePlatform.isSupported && socket is BCSSLSocket
                }

                // Each call builds a new adapter that keeps nothing, so the socket argument is not
                // stored.
                override fun createAdapter(socket: SSLSocket): TlsSocketAdapter {
                    return BouncyCastleAlpnPlatform()
                }
            }
    }
}
