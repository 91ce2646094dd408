/*
 * Supplies the device id and uuid by asking AppMetrica with the given context; either may be null.
 */
package unnamed

import android.content.Context
import io.appmetrica.analytics.AppMetricaYandex

class DeviceIdentifiers(private val context: Context) : DeviceIdProvider {

    override fun getDeviceId(): String? = AppMetricaYandex.getDeviceId(context)

    override fun getUuid(): String? = AppMetricaYandex.getUuid(context)
}
