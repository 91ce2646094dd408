package unnamed

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.yandex.mob.LocationInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's GPS fixes, as the platform LocationManager of [context] delivers them, while the
 * flow is collected (LocationProviderFactory.createLocationProvider).
 */
class ContextLocationProvider(
    private val context: Context,
) : LocationProvider {

    override fun locationUpdatesFlow(): Flow<LocationInfo> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { location ->
            trySend(LocationInfo.Coordinates(location.latitude, location.longitude))
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        awaitClose { manager.removeUpdates(listener) }
    }
}
