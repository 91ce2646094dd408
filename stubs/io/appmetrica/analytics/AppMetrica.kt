// Stand-in for AppMetrica's public API (io.appmetrica.analytics, an analytics service, not served):
// a plain stand-in that keeps its settings and sends nothing.
package io.appmetrica.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.appmetrica.analytics.profile.UserProfile

interface IReporter {
    fun reportEvent(eventName: String, attributes: Map<String, Any>?)
    fun reportError(message: String, error: Throwable?)
    fun putAppEnvironmentValue(key: String, value: String?) {}
}

class PluginExtension internal constructor() {
    fun reportError(errorDetails: PluginErrorDetails, message: String?) {}
    fun reportError(identifier: String, message: String?, errorDetails: PluginErrorDetails?) {}
}

object AppMetrica {
    @Volatile
    var isDataSendingEnabled: Boolean = true
        private set

    @Volatile
    var isActivated: Boolean = false
        private set

    private val pluginExtension = PluginExtension()
    private val reporters = HashMap<String, IReporter>()

    @JvmStatic
    fun setDataSendingEnabled(enabled: Boolean) {
        isDataSendingEnabled = enabled
    }

    @JvmStatic
    fun activate(context: Context, config: AppMetricaYandexConfig) {
        isActivated = true
        config.dataSendingEnabled?.let { isDataSendingEnabled = it }
    }

    /**
     * Tracks nothing in this stub, unlike AppMetrica, which follows the activity lifecycle to
     * start and end sessions.
     */
    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {}

    @JvmStatic
    fun resumeSession(activity: Activity?) {}

    @JvmStatic
    fun reportUserProfile(profile: UserProfile) {}

    @JvmStatic
    fun getPluginExtension(): PluginExtension = pluginExtension

    /**
     * Events and errors are dropped here, unlike AppMetrica, which stores them and sends them to
     * its service.
     */
    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any>?) {}

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {}

    /** No identifiers are issued here: the startup service is not reachable. */
    @JvmStatic
    fun getDeviceId(context: Context): String? = null

    @JvmStatic
    fun getUuid(context: Context): String? = null

    @JvmStatic
    fun activateReporter(context: Context, config: ReporterConfig) {
        getReporter(context, config.apiKey)
    }

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter = synchronized(reporters) {
        reporters.getOrPut(apiKey) {
            object : IReporter {
                override fun reportEvent(eventName: String, attributes: Map<String, Any>?) {}
                override fun reportError(message: String, error: Throwable?) {}
            }
        }
    }
}
