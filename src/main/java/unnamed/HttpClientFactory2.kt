/*
 * Creates the OkHttpClient. It first passes a fresh builder through the configuration's
 * customizer, then adds query logging when needed, always adds error logging, and attaches a 100
 * MiB disk cache in the "network_cache" folder under the app cache directory.
 */
package unnamed

import android.content.Context

import com.yandex.messaging.MessengerEnvironment

import java.io.File

import okhttp3.Cache
import okhttp3.OkHttpClient

object HttpClientFactory {
    fun createClient(
        environment: MessengerEnvironment,
        configuration: MessengerConfiguration,
        hostEnvironmentProvider: HostUrls,
        context: Context,
    ): OkHttpClient {
        val cacheDir = File(context.cacheDir, "network_cache")
        val cache = Cache(cacheDir, MemorySize.mebibytes(100))
        // Interceptors added by the customizer are registered first, so they run before the two
        // added below.
        val builder = configuration.httpClientCustomizer().invoke(OkHttpClient.Builder())
        // Query logging is skipped only when all three hold: production environment, Logger
        // disabled and HTTP logging not configured.
        if (!DeviceUtils.isProductionEnvironment(environment) || Logger.isEnabled() || configuration.isHttpLoggingEnabled()) {
            builder.addInterceptor(QueryLoggingInterceptor(hostEnvironmentProvider, QueryLogFormatter()))
        }
        // Error logging is added unconditionally, after query logging when that is present.
        builder.addInterceptor(ErrorLoggingInterceptor())
        builder.cache(cache)
        return builder.build()
    }
}
