/*
 * Produces a UiState that pairs a SniSocketFactory, wrapped with the IP-to-host provider, with an
 * X509 trust manager, and builds a fresh pair on every uiState read. The supplied manager and
 * factory are used together when both are present; otherwise a TLS context is set up from the
 * platform's default trust managers.
 */
package unnamed

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SslClientFactory(
    private val providedTrustManager: X509TrustManager?,
    private val providedSocketFactory: SSLSocketFactory?,
    private val mobIpToHostProvider: IpHostProvider
) : UiStateProvider {
    override val uiState: UiState
        get() {
            // Both must be supplied; if only one is present it is ignored and the default path
            // runs.
            return if (providedTrustManager != null && providedSocketFactory != null) {
                val sniFactory = SniSocketFactory(providedSocketFactory, mobIpToHostProvider)
                
                UiState(sniFactory, providedTrustManager)
            } else {
                val sslContext = SSLContext.getInstance("TLS")
                
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // Passing a null KeyStore makes the factory use the system's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
                
                val sslSocketFactory = sslContext.socketFactory
                val sniFactory = SniSocketFactory(sslSocketFactory, mobIpToHostProvider)
                
                // The trust manager is null when the first default manager is not an
                // X509TrustManager.
                UiState(sniFactory, trustManagers.firstOrNull() as? X509TrustManager)
            }
        }

    companion object
}
