package unnamed

import android.location.Location

/**
 * The user's location as the drive map reads it: the last known fix and its updates.
 */
interface DeviceLocationProvider {
    val location: Location?

    /** With notifyNow the listener gets the last known fix at once, when there is one. */
    fun addListener(listener: LocationListener, notifyNow: Boolean)

    fun removeListener(listener: LocationListener)
}

fun interface LocationListener {
    fun onLocationChanged(location: Location)
}
