/*
 * Turns a location-mode broadcast into one boolean callback for subclasses, saying whether
 * location is enabled.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build

/**
 * Registered for android.location.MODE_CHANGED (LocationStatusStreamHandler): on each change, reports
 * whether location is now on.
 */
abstract class LocationModeReceiver(private val context: Context) : BroadcastReceiver() {

    abstract fun onLocationModeChanged(isLocationEnabled: Boolean)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Uses the constructor's context, not the broadcast's; without a LocationManager nothing
        // is reported.
        val manager = this.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.isLocationEnabled
        } else {
            // Before API 28, location counts as on when either the GPS or the network provider is
            // enabled.
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        onLocationModeChanged(enabled)
    }
}
