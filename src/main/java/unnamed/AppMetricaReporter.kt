/*
 * Sends errors and events to an AppMetrica reporter tied to one API key, activating that reporter
 * once at construction.
 */
package unnamed

import android.content.Context
import io.appmetrica.analytics.ReporterConfig
import ru.yandex.yx_appmetrica.AppmetricaPlugin

class AppMetricaReporter(private val context: Context, private val apiKey: String) : AnalyticsReporter {
	init {
		AppmetricaPlugin.activateReporter(context,
			ReporterConfig.newConfigBuilder(apiKey).withLogs().build())
	}

	override fun reportError(name: String?, e: Throwable?) {
		// A null throwable becomes a new Throwable whose message is the name.
		AppmetricaPlugin.reportErrorForApiKey(context, apiKey, name.orEmpty(), e ?: Throwable(name))
	}

	@Suppress("UNCHECKED_CAST")
	override fun reportEvent(event: Pair<String, Map<String, Any?>?>) {
		// Null parameters become an empty map before the cast.
		AppmetricaPlugin.reportEventForApiKey(context, apiKey, event.first, event.second.orEmpty() as Map<String, Any>)
	}
}
