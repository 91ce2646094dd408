/*
 * Verifies that device location services are turned on before scanning, and throws the library's
 * unmet-requirement exception when they are off.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.juul.kable.UnmetRequirementException
import com.juul.kable.UnmetRequirementReason
import com.juul.kable.applicationContext

internal fun checkLocationServices() {
    // Location services are only checked on API 30 and below.
    if (Build.VERSION.SDK_INT > 30) return

    // A missing system service throws IllegalStateException through error, not the requirement
    // exception.
    val locationManager = getLocationManager(applicationContext) ?: error("Location manager unavailable")

    if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
        throw UnmetRequirementException(
            UnmetRequirementReason.LocationServicesDisabled,
            "Location services are required for scanning but are disabled",
        )
    }
}

/**
 * Returns null when the context cannot provide the location service.
 */
private fun getLocationManager(context: Context): LocationManager? {
    return ContextCompat.getSystemService(context, LocationManager::class.java)
}
