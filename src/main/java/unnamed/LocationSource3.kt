package unnamed

import com.yandex.mapkit.location.Location

internal class LocationSource3 {
    private val locationSubject = mz.k1<Location>()
    
    /**
     * Read-only view of the subject. Each publishLocation call pushes one location to subscribers.
     */
    val locations: Observable3<Location>
        get() = locationSubject

    fun publishLocation(location: Location) {
        locationSubject.c(location)
    }
}
