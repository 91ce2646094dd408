/*
 * Republishes pushed locations through a BehaviorSubject, so each new subscriber to locations
 * first receives the most recent location, if there is one.
 */
package unnamed

import com.yandex.mapkit.location.Location
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CursorLocationSource {
    private val locationSubject = BehaviorSubject.create<Location>()
    
    val locations: Observable<Location>
        get() = locationSubject

    fun publishLocation(location: Location) {
        locationSubject.onNext(location)
    }
}
