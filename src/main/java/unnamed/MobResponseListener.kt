package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import okhttp3.Headers
import okhttp3.Response

/**
 * Reads a Mob server response into its load state: the decoded body on success, else the HTTP
 * error, both with the response headers.
 */
class MobResponseListener<T>(private val serializer: KSerializer<T>) {
    fun parse(response: Response): MobLoadState<T> {
        val headers = response.headers.reader()
        return if (response.isSuccessful) {
            MobApiResponse(json.decodeFromString(serializer, response.body?.string().orEmpty()), headers)
        } else {
            MobApiError(response.code, response.message, headers)
        }
    }
}

inline fun <reified T> MobResponseListener(): MobResponseListener<T> = MobResponseListener(serializer<T>())

fun Headers.reader(): KeyValueReader = object : KeyValueReader {
    override fun get(key: String): String? = this@reader[key]
}
