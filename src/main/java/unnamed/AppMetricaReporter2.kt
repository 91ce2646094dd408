/*
 * Sends analytics events and session pause and resume calls to an AppMetrica reporter held in a
 * process-wide instance. initialize builds that instance from the switch, the build config and the
 * logging mode, then registers MetricaEventReporter with ReporterRegistry. With
 * MetricaSwitch.DEPENDENT the constructor activates the reporter first. With OFF no reporter is
 * looked up, so every call does nothing.
 */
package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.MetricaSwitch
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.xplat.payment.sdk.q
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.ReporterConfig

internal class AppMetricaReporter2(
    private val switch: MetricaSwitch,
    private val isDebug: Boolean,
    private val metricaAPIKey: String,
    private val appContext: Context,
    isConsoleLoggingEnabled: Boolean,
) {
    /**
     * Runs again on every access through reporter, so nothing is cached. Switch values other than
     * OFF and DEPENDENT fetch a reporter that this class never activated.
     */
    private fun getReporter(): IReporter? = when (switch) {
        MetricaSwitch.OFF -> null
        else -> AppMetrica.getReporter(appContext, metricaAPIKey)
    }

    fun reportEvent(eventName: String, params: Map<String, Any>) {
        val baseParams = with(q.a) {
            mapOf(
                L() to isDebug.toString(),
                S() to appContext.applicationInfo.packageName,
                i0() to "6.12.5"
            )
        }
        // With map plus, baseParams override any caller entry that has the same key.
        reporter?.reportEvent(eventName, params + baseParams)
    }

    init {
        when (switch) {
            MetricaSwitch.DEPENDENT -> {
                var builder = ReporterConfig.newConfigBuilder(metricaAPIKey)
                if (isConsoleLoggingEnabled) builder = builder.withLogs()
                val config = builder.build()
                AppMetrica.activateReporter(appContext, config)
            }
            else -> {}
        }
    }

    /**
     * Returns null instead of Unit when there is no reporter, as with OFF.
     */
    fun pauseSession(): Unit? = reporter?.pauseSession()

    fun resumeSession(): Unit? = reporter?.resumeSession()

    private val reporter get() = getReporter()

    companion object {
        var instance: AppMetricaReporter2? = null

        fun initialize(
            switch: MetricaSwitch,
            config: LibraryBuildConfig,
            context: Context,
            consoleLoggingMode: ConsoleLoggingMode,
        ) {
            val isDebug = config.c().b()
            val metricaAPIKey = config.d()
            // Keeps the application context because the instance outlives the caller's context.
            val appContext = context.applicationContext
            val consoleLoggingEnabled = consoleLoggingMode.b(config.c())
            instance = AppMetricaReporter2(
                switch,
                isDebug,
                metricaAPIKey,
                appContext,
                consoleLoggingEnabled
            )
            // Runs after instance is replaced, so a repeated initialize drops the previous
            // reporter settings.
            ReporterRegistry.setReporter(MetricaEventReporter)
        }

        fun pauseSession() {
            instance?.pauseSession()
        }

        fun resumeSession() {
            instance?.resumeSession()
        }
    }
}
