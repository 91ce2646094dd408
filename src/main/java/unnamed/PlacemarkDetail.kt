package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectTapListener

/**
 * A pin saved while its layer could not take it: whether it shows, its tap listener, the holder that gets the
 * placemark, and the updaters to run on it.
 */
internal class PlacemarkDetail<Obj>(
    val visible: Boolean,
    val tapListener: MapObjectTapListener,
    val pinHolder: PlacemarkCache<Obj>,
    val updaters: List<PlacemarkUpdater<*>>,
)

/**
 * Pins saved per placemark group: their points and details, paired by index.
 */
internal typealias LayerPlacemarks<Obj> = HashMap<String, Pair<ArrayList<Point>, ArrayList<PlacemarkDetail<Obj>>>>
