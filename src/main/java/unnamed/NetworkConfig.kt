package unnamed

/**
 * Holds HTTP client settings; only console logging and the SSL configurer have no defaults.
 */
data class NetworkConfig(
    val isConsoleLoggingEnabled: Boolean,
    val sslContextCreator: HttpClientConfigurer?,
    val interceptors: List<okhttp3.Interceptor> = emptyList(),
    val stethoProxy: StethoProxy? = null,
    val dns: DnsResolver? = null,
)
