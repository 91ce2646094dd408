/*
 * Wraps an SSLSocketFactory so that the TLS sockets it creates carry an SNI server name looked up
 * from the connection target. Each createSocket overload delegates to the wrapped factory and
 * casts the result to SSLSocket. If a target was given, it then asks IpHostProvider for host names
 * matching that target and sets the first one as the SNI name. Cipher-suite queries pass straight
 * through.
 */
package unnamed

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SNIHostName
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SniSocketFactory(
    private val default: SSLSocketFactory,
    private val mobIpToHostProvider: IpHostProvider
) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = default.getDefaultCipherSuites()

    override fun getSupportedCipherSuites(): Array<String> = default.getSupportedCipherSuites()

    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // The cast throws ClassCastException if the wrapped factory returns a socket that is not
        // an SSLSocket.
        val sslSocket = default.createSocket(socket, host, port, autoClose) as SSLSocket
        if (host != null) {
            applySni(host, sslSocket)
        }
        return sslSocket
    }

    override fun createSocket(host: String?, port: Int): Socket {
        val socket = default.createSocket(host, port) as SSLSocket
        if (host != null) {
            applySni(host, socket)
        }
        return socket
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        val socket = default.createSocket(host, port, localHost, localPort) as SSLSocket
        if (host != null) {
            applySni(host, socket)
        }
        return socket
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val socket = default.createSocket(host, port) as SSLSocket
        if (host != null) {
            // For InetAddress targets, the textual IP from hostAddress is the key used for the
            // host lookup.
            host.hostAddress?.let { applySni(it, socket) }
        }
        return socket
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        val socket = default.createSocket(address, port, localAddress, localPort) as SSLSocket
        if (address != null) {
            address.hostAddress?.let { applySni(it, socket) }
        }
        return socket
    }

    private fun applySni(ip: String, socket: SSLSocket) {
        // When the provider returns no host names, the socket keeps its default SSL parameters.
        val hostName = mobIpToHostProvider.hostsFor(ip).firstOrNull() ?: return
        // The parameters are read, changed and written back through the setter, because changes
        // take effect only once they are passed back. Setting serverNames replaces any server
        // names already present.
        val sslParameters = socket.sslParameters
        sslParameters.serverNames = listOf(SNIHostName(hostName))
        socket.sslParameters = sslParameters
    }
}
