/*
 * Builds one OkHttpClient on first request, adding the optional connection pool, and returns that
 * same client afterwards.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

internal class HttpClientProvider(
    private val connectionPool: ConnectionPool?,
    private val mobHttpClientFactory: ObjectFactory,
) : HttpClientSupplier {
    private val client = AtomicReference<OkHttpClient?>(null)

    override fun get(): OkHttpClient {
        return requireNotNull(
            client.updateAndGet {
                it ?: mobHttpClientFactory.create()
                    .apply {
                        connectionPool?.let { connectionPool(it) }
                    }
                    .build()
            }
        )
    }
}
