/*
 * Supplies the TlsConfig dependencies by wrapping each create function in a Kotlin lazy. Each
 * object is built on its first read, and that same instance is returned afterwards. No socket
 * factory or trust manager is provided, since both getters return null.
 */
package unnamed

import android.content.Context
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import ru.yandex.taximeter.yandex_driver.MobLocationProviderImpl

class ServiceLocator(private val context: Context) : TlsConfig() {
  /**
   * The default lazy mode synchronizes initialization, so concurrent first reads still build each
   * object once.
   */
  private val lazyStore = lazy { createStore() }
  private val lazyNetwork = lazy { createNetwork() }
  private val lazyRepository = lazy { createRepository() }
  private val lazyLocationProvider = lazy { createLocationProvider() }

  private fun createStore(): ContextClientFactory {
    return ContextClientFactory(context)
  }

  private fun createLocationProvider(): MobLocationProviderImpl {
    // Location updates start during creation, so they begin only when requestFactory is first
    // read.
    return MobLocationProviderImpl().apply { startLocationUpdates() }
  }

  private fun createRepository(): Repository {
    return Repository()
  }

  private fun createNetwork(): AppMetricaIdProvider {
    return AppMetricaIdProvider(context)
  }

  override val connectionPool: AnalyticsReporterFactory get() {
    return lazyStore.value
  }

  override val requestFactory: LocationProvider get() {
    return lazyLocationProvider.value
  }

  override val responseParser: StringSupplier get() {
    return lazyRepository.value
  }

  override val retryPolicy: MetricaDataProvider get() {
    return lazyNetwork.value
  }

  override val socketFactory: SSLSocketFactory? get() {
    return null
  }

  override val trustManager: X509TrustManager? get() {
    return null
  }
}
