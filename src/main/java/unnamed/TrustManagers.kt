/*
 * Builds a trust manager that accepts chains the platform's default store accepts and otherwise
 * checks them against certificates parsed from a ByteChunkSource into an in-memory key store. Each
 * store gets its own platform trust manager, and CombinedTrustManager consults the system one
 * first.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust managers that accept the system's trusted certificates and, besides them, the certificates
 * a [ByteChunkSource] gives (PEM or DER, one or more per chunk; null chunks are skipped).
 */
object TrustManagers {

    @JvmStatic
    fun withCustomCertificates(certificates: ByteChunkSource): SslTrustManager {
        val factory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null creates an empty key store.
        keyStore.load(null)
        // Aliases combine the chunk's index among non-null chunks with the certificate's index
        // within it, so the third certificate of the second kept chunk is custom-1-2.
        certificates.byteChunks.filterNotNull().forEachIndexed { chunk, bytes ->
            factory.generateCertificates(ByteArrayInputStream(bytes)).forEachIndexed { index, certificate ->
                keyStore.setCertificateEntry("custom-$chunk-$index", certificate)
            }
        }
        return CombinedTrustManager(platformTrustManager(null), platformTrustManager(keyStore))
    }

    private fun platformTrustManager(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store makes the factory use the platform's default trusted certificates.
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /** The system's trust manager first; a chain it refuses is checked against the custom one. */
    private class CombinedTrustManager(
        private val system: X509TrustManager,
        private val custom: X509TrustManager,
    ) : SslTrustManager {

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            try {
                system.checkClientTrusted(chain, authType)
            } catch (e: CertificateException) {
                // Only a CertificateException from the system manager falls through; if the custom
                // one also refuses, its exception propagates.
                custom.checkClientTrusted(chain, authType)
            }
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            try {
                system.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                custom.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers + custom.acceptedIssuers
    }
}
