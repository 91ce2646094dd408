/*
 * Builds an SSL context from the platform's default trust managers, which are loaded once per
 * instance from the default trust store. It then installs that context's socket factory on an
 * OkHttp builder, paired with the first X509TrustManager among them.
 */
package unnamed

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

internal class InsecureSslConfigurator : HttpClientConfigurer {
    private val trustManagers: Array<TrustManager> = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers

    override fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        // If no context is returned, the builder is passed back unchanged.
        val sslContext = SSLContext.getInstance("SSL") ?: return httpBuilder
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        httpBuilder.sslSocketFactory(
            sslSocketFactory,
            trustManagers.filterIsInstance<X509TrustManager>().first()
        )
        return httpBuilder
    }
}
