/*
 * Builds an SSLSocketFactory in layers. A CertificateProvider made from the context supplies
 * custom certificates to a trust manager, which seeds an SSLContext, and that context's socket
 * factory is returned. Every layer is static for Java callers.
 */
package unnamed

import android.content.Context
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object SslFactories {

    @JvmStatic
    fun createSocketFactory(context: Context): SSLSocketFactory {
        return this.createSocketFactoryFromTrustManager(createTrustManagerForContext(context))
    }

    @JvmStatic
    fun createTrustManagerForContext(context: Context): SslTrustManager {
        return this.createTrustManager(CertificateProvider(context))
    }

    @JvmStatic
    fun createTrustManager(customCertificatesProvider: ByteChunkSource): SslTrustManager {
        return TrustManagers.withCustomCertificates(customCertificatesProvider)
    }

    @JvmStatic
    fun createSocketFactoryFromTrustManager(trustManager: X509TrustManager): SSLSocketFactory {
        return SSLContextBuilder(trustManager).build().socketFactory
    }
}
