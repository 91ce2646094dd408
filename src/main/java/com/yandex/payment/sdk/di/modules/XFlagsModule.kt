/*
 * Builds the parts of the feature-flag setup from a Context, the SDK environment and an event
 * reporter. These parts are file-backed flag and configuration stores, SharedPreferences access,
 * condition parameters, network settings, the network, the flags provider and the flags service.
 * Each provide method builds new objects on every call, so the caller decides what is shared.
 * Creating the module installs a promise tracer as the global flags performance logger. The
 * network reports each request's outcome through the event reporter, and the flags provider
 * forwards environment values to AppMetrica.
 */
package com.yandex.payment.sdk.di.modules

import android.content.Context
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.NetworkConfigUtils
import com.yandex.payment.sdk.xflags.XFlagsConditionParameters
import com.yandex.xplat.common.DefaultFileSystem
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.common.PathUtils
import com.yandex.xplat.payment.sdk.FileSystemFeatureFlagConfigurationsStore
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import com.yandex.xplat.payment.sdk.XFlagsPromiseTracer
import com.yandex.xplat.xflags.DefaultFlagsProvider
import com.yandex.xplat.xflags.FlagsGlobals
import com.yandex.xplat.xflags.FlagsInit
import com.yandex.xplat.xflags.FlagsPaths
import com.yandex.xplat.xflags.Variable
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import java.net.URL
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.DefaultPrefsProvider
import unnamed.PaymentEventReporter
import unnamed.FlagConfigurationsStore
import unnamed.FlagsEnvironmentReporter
import unnamed.FlagsService
import unnamed.FlowProvider
import unnamed.HttpClientConfigurers
import unnamed.ItemSerializer
import unnamed.HttpNetwork as Network
import unnamed.PaymentBackendSettings
import unnamed.NetworkConfig

internal class XFlagsModule(
    private val context: Context,
    private val environment: PaymentSdkEnvironment,
    private val eventReporter: PaymentEventReporter
) {
    /**
     * Runs on every construction and overwrites the global perfLogger, so the tracer of the most
     * recently created module is the one in effect.
     */
    init {
        val performanceLogger = XFlagsPromiseTracer()
        FlagsGlobals.perfLogger = performanceLogger
    }

    fun provideFlagsStore(): FlowProvider {
        val crossPlatformFileSystem = DefaultFileSystem(context)
        val fileSystem = FileSystem(
            crossPlatformFileSystem,
            PathUtils(),
            crossPlatformFileSystem
        )
        return FlagsInit.createFlagsStore(fileSystem, JsonSerializer())
    }

    /**
     * Builds its own file system the same way as provideFlagsStore, derives the flag paths from
     * it, and stores items through an ItemSerializer that wraps JSON.
     */
    fun provideFlagConfigStore(): FlagConfigurationsStore {
        val crossPlatformFileSystem = DefaultFileSystem(context)
        val fileSystem = FileSystem(
            crossPlatformFileSystem,
            PathUtils(),
            crossPlatformFileSystem
        )
        val serializer = ItemSerializer(JsonSerializer())
        return FileSystemFeatureFlagConfigurationsStore(
            fileSystem,
            FlagsPaths.create(
                fileSystem
            ),
            serializer
        )
    }

    /**
     * Each domain name maps to a MODE_PRIVATE SharedPreferences file of that name, readable only
     * by this app.
     */
    fun providePrefsProvider(): DefaultPrefsProvider = DefaultPrefsProvider { domain ->
        context.getSharedPreferences(domain, Context.MODE_PRIVATE)
    }

    fun provideConditionParameters(): Map<String, Variable> {
        return XFlagsConditionParameters(context).build()
    }

    fun provideNetworkConfig(): NetworkConfig {
        // The configurer gets true only for the TESTING environment and false for every other
        // environment.
        val configurer = HttpClientConfigurers.create(
            environment == PaymentSdkEnvironment.TESTING
        )
        NetworkConfigUtils.prepare()
        return NetworkConfig(
            false,
            configurer,
            emptyList(),
            null
        )
    }

    fun provideFlagsProvider(
        prefsProvider: DefaultPrefsProvider,
        conditionParameters: Map<String, Variable>
    ): DefaultFlagsProvider {
        // Every report call fetches the AppMetrica reporter for the given key again and sets one
        // app environment value for each map entry.
        val reporterCallback = object : FlagsEnvironmentReporter {
            override fun report(keysAndValue: Map<String, String>) {
                val reporter: IReporter = AppMetrica.getReporter(
                    context,
                    "YOUR_APPMETRICA_API_KEY"
                )
                for (key in keysAndValue.keys) {
                    reporter.putAppEnvironmentValue(
                        key,
                        keysAndValue[key]
                    )
                }
            }
        }

        return FlagsInit.createFlagsProvider(
            reporterCallback,
            prefsProvider,
            conditionParameters,
            JsonSerializer()
        )
    }

    fun provideFlagsService(network: Network, store: FlowProvider): FlagsService {
        return FlagsInit.createFlagsService(network, store)
    }

    fun provideNetwork(config: NetworkConfig): Network {
        // Fixed fallback base. toHttpUrlOrNull returns null only for a malformed URL, and that
        // case throws here.
        val baseUrl = "https://mail.example".toHttpUrlOrNull()
            ?: throw IllegalArgumentException("Required value was null.")

        val server: URL = PaymentBackendSettings.mobpaymentUrl?.let { URL(it) } ?: baseUrl.newBuilder().addPathSegments("api/mobile/").build().toUrl()

        // The trailing lambda receives the request path, a success flag, the request id and the
        // traceparent. It reports a networkRequestFinished event from them, marked succeeded or
        // failed by isSuccess.
        return DefaultNetwork(
            server, config, JsonSerializer()
        ) { requestPath, isSuccess, xRequestId, traceparent ->
            val analytics = PaymentAnalyticsProvider.factory.events
                .networkRequestFinished(requestPath, traceparent, xRequestId)
            eventReporter.report(
                if (isSuccess) {
                    analytics.succeeded()
                } else {
                    analytics.failed()
                }
            )
        }
    }

    companion object
}
