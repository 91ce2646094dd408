package unnamed

import okhttp3.EventListener
import okhttp3.OkHttpClient
import javax.net.ssl.HostnameVerifier

/**
 * Builds the Mob HTTP client: SNI-aware TLS, host verification against the config's IP hosts, the
 * config's DNS, the tagged-host rewrite, the response size limit and, when given, the metrics
 * listener.
 */
class DataGatewayChain(
    private val connectionProvider: SslClientFactory,
    private val metricsEventListener: EventListener?,
    private val requestInterceptor: MobDns,
    private val dataSourceProvider: HostnameVerifier,
) : ObjectFactory {
    override fun create(): OkHttpClient.Builder {
        val tls = connectionProvider.uiState
        return OkHttpClient.Builder().apply {
            val trustManager = tls.trustManager
            if (trustManager != null) sslSocketFactory(tls.socketFactory, trustManager)
            hostnameVerifier(dataSourceProvider)
            dns(requestInterceptor)
            addInterceptor(HostHeaderInterceptor())
            addNetworkInterceptor(ResponseSizeLimitInterceptor())
            metricsEventListener?.let { eventListener(it) }
        }
    }
}
