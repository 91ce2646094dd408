/*
 * Supplies MetricaData by reading AppMetrica's device ID and UUID for the given context, using
 * empty strings where either is null.
 */
package unnamed

import android.content.Context
import io.appmetrica.analytics.AppMetrica

class AppMetricaIdProvider(
    private val context: Context
) : MetricaDataProvider {
    override suspend fun requestMetricaData(): MetricaData {
        return MetricaData(
            deviceId = AppMetrica.getDeviceId(context).orEmpty(),
            uuid = AppMetrica.getUuid(context).orEmpty()
        )
    }
}
