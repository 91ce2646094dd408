/*
 * Gives a device identifier and a UUID; either may be null.
 */
package unnamed

import android.content.Context
import io.appmetrica.analytics.AppMetricaYandex

interface DeviceIdProvider {
    fun getDeviceId(): String?
    fun getUuid(): String?
}
