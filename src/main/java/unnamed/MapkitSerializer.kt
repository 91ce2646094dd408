/*
 * Converts guidance speed limit data into string-keyed maps and strings for the Dart side, one
 * entry per road class.
 */
package unnamed

import com.yandex.mapkit.LocalizedValue
import com.yandex.mapkit.navigation.automotive.SpeedLimitStatus
import com.yandex.mapkit.navigation.automotive.SpeedLimits
import com.yandex.mapkit.navigation.automotive.SpeedLimitsRules

/**
 * Turns guidance speed values into the maps the Dart side reads.
 */
object MapkitSerializer {
    fun localizedValueToMap(value: LocalizedValue): Map<String, Any?> = Context.localizedValueToMap(value)

    /**
     * An absent limit for a road class stays in the map as a null value rather than being dropped.
     */
    fun speedLimitsToMap(limits: SpeedLimits): Map<String, Any?> = mapOf(
        "urban" to limits.urban?.let(::localizedValueToMap),
        "rural" to limits.rural?.let(::localizedValueToMap),
        "expressway" to limits.expressway?.let(::localizedValueToMap)
    )

    /**
     * Rules are sent as their enum constant names.
     */
    fun speedLimitsRulesToMap(rules: SpeedLimitsRules): Map<String, Any?> = mapOf(
        "urban" to rules.urban.name,
        "rural" to rules.rural.name,
        "expressway" to rules.expressway.name
    )

    fun speedLimitStatusToMap(status: SpeedLimitStatus): String = status.name
}
