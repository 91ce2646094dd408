package unnamed

import okhttp3.OkHttpClient

/**
 * The HTTP client a gateway sends through.
 */
interface HttpClientSupplier {
    fun get(): OkHttpClient
}
