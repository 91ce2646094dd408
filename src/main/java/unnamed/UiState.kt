package unnamed

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS setup the Mob SDK's HTTP clients use: the socket factory and the trust manager behind it.
 */
data class UiState(
    val socketFactory: SSLSocketFactory,
    val trustManager: X509TrustManager?,
)
