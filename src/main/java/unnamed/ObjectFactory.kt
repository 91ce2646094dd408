package unnamed

import okhttp3.OkHttpClient

/**
 * Supplies an OkHttpClient.Builder on each call to create.
 */
interface ObjectFactory {
    fun create(): OkHttpClient.Builder
}
