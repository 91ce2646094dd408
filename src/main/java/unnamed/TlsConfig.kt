package unnamed

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

abstract class TlsConfig {

    /**
     * Only clock has a default; every subclass must supply all the other members.
     */
    abstract val socketFactory: SSLSocketFactory

    abstract val trustManager: X509TrustManager

    abstract val requestFactory: RequestFactory

    abstract val responseParser: StringSupplier

    abstract val retryPolicy: RetryPolicy

    abstract val connectionPool: ConnectionPool

    open val clock: Clock = DefaultClock()
}
