package unnamed

import com.yandex.mapkit.traffic.TrafficLayer

/**
 * Holds the traffic layer of the current map.
 */
class MapObjectsHolder : LateInitHolder<TrafficLayer>() {
    val trafficLayer: TrafficLayer get() = getValue()
}
