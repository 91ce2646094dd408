/*
 * Reports whether Google Play services can be used for the given context. ConnectionResult.SUCCESS
 * maps to Available, and any other status maps to Unavailable, which carries the library's error
 * string for that status code.
 */
package unnamed

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal class PlayServicesAvailabilityChecker(private val context: Context) :
    AvailabilityChecker {

    override fun provide(): PlayServicesAvailability {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val availabilityStatus = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return if (availabilityStatus == ConnectionResult.SUCCESS) {
            PlayServicesAvailability.Available
        } else {
            PlayServicesAvailability.Unavailable(googleApiAvailability.getErrorString(availabilityStatus))
        }
    }
}
