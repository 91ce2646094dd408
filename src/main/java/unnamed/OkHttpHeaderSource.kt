/*
 * KeyValueReader that looks up keys in an OkHttp response's headers and returns null when a header
 * is absent.
 */
package unnamed

internal class OkHttpHeaderSource(private val response: okhttp3.Response): KeyValueReader {
    override fun get(key: String): String? {
        return response.headers[key]
    }
}
