/*
 * Declares what a subclass must supply: a nullable SSL socket factory and trust manager, four more
 * components, and a clock that defaults to DefaultClock.
 */
package unnamed

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

abstract class TlsConfig {

    abstract val socketFactory: SSLSocketFactory?

    abstract val trustManager: X509TrustManager?

    abstract val requestFactory: LocationProvider

    abstract val responseParser: StringSupplier

    abstract val retryPolicy: MetricaDataProvider

    abstract val connectionPool: AnalyticsReporterFactory

    open val clock: TimestampProvider = DefaultClock()
}
