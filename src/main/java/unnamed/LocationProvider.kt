package unnamed

import com.yandex.mob.LocationInfo
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the device's location to the Mob SDK as a stream.
 */
interface LocationProvider {
    fun locationUpdatesFlow(): Flow<LocationInfo>
}
