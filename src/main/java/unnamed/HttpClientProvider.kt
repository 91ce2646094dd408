package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class HttpClientProvider(
    private val connectionPool: ConnectionPool?,
    private val mobHttpClientFactory: ObjectFactory,
) : HttpClientSupplier {
    private val client = AtomicReference<HttpClient?>(null)

    override fun get(): HttpClient {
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
