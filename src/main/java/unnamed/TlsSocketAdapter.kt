package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * hostname may be null, and selectProtocol may return null.
 */
interface TlsSocketAdapter {
	fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

	fun selectProtocol(sslSocket: SSLSocket): String?

	fun isAlpnSupported(): Boolean

	fun isSupported(sslSocket: SSLSocket): Boolean
}
