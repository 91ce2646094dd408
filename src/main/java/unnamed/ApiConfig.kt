package unnamed

import java.util.Locale

/**
 * The backend's settings: protocol version, host, logging and debug modes, request settings, the
 * headers added to each request, and the theme and locale the requests report.
 */
class ApiConfig(
    val version: Int,
    val host: String,
    val isLoggingEnabled: Boolean,
    val isDebug: Boolean,
    val requestSettings: RequestSettings,
    val headersConfig: HeadersConfig,
    val themeProvider: () -> Int,
    val localeProvider: () -> Locale,
)

/** Settings of the backend requests (the SDK's defaults). */
class RequestSettings

/** The headers added to each backend request, read from the provider on every request. */
class HeadersConfig(val provider: HeadersProvider)

interface HeadersProvider {
    fun getHeaders(): Map<String, String>
}
