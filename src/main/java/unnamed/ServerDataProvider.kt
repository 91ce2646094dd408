package unnamed

import android.content.Context
import android.util.Base64
import org.json.JSONObject
import ru.yandex.mt.antirobot.ServerException
import ru.yandex.mt.antirobot.ServerNonFunctionalException

/**
 * The anti-robot server: builds the request metadata that the integrity token is bound to, and
 * exchanges an integrity token for the server's token (JSON POST to the base URL).
 */
internal class ServerDataProvider(
    @Volatile private var baseUrl: String,
    private val context: Context,
    private val bundleId: String,
    private val metricaDeviceIdProvider: () -> String,
    private val timeProvider: () -> Long,
    private val httpClient: JsonRequestParser,
) {
    fun updateBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun isTokenValid(token: ExpiringValue): Boolean = token.value.isNotEmpty() && token.expiresTimeMs > timeProvider()

    /** Request metadata: bundle id, device id and time, so the integrity verdict names this app and moment. */
    fun requestMetadata(): String {
        val raw = "$bundleId:${metricaDeviceIdProvider()}:${timeProvider()}"
        return Base64.encodeToString(raw.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    fun exchange(integrityToken: String, requestMetadata: String): ExpiringValue {
        val body = JSONObject()
            .put("integrity_token", integrityToken)
            .put("request_metadata", requestMetadata)
            .put("bundle_id", bundleId)
            .put("device_id", metricaDeviceIdProvider())
            .put("platform", "android")
            .toString()
        val response = try {
            httpClient.parse(baseUrl, body)
        } catch (e: Exception) {
            throw ServerNonFunctionalException(e.message ?: e.javaClass.simpleName)
        }
        val text = response.stream.use { it.readBytes().toString(Charsets.UTF_8) }
        if (response.code >= 500) throw ServerNonFunctionalException("Server answered ${response.code}")
        if (response.code != 200) throw ServerException("Server answered ${response.code}: $text")
        val json = JSONObject(text)
        val now = timeProvider()
        return ExpiringValue(
            value = json.getString("token"),
            timestampMs = now,
            expiresTimeMs = now + json.getLong("expires_in_ms"),
        )
    }
}
