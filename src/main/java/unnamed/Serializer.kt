package unnamed

import com.yandex.mapkit.traffic.TrafficLevel

/**
 * Turns a traffic level into the map the Dart side reads.
 */
object Serializer {
    fun serializeTrafficLevel(level: TrafficLevel): Map<String, Any?> = mapOf(
        "color" to level.color?.name,
        "level" to level.level
    )
}
