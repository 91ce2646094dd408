package unnamed

import io.appmetrica.analytics.AppMetrica

/** Reports a text the user was shown as an analytics event of that name. */
object AnalyticsUtils {
    fun report(value: TextValue) {
        AppMetrica.reportEvent(value.resolve(null), null)
    }
}
