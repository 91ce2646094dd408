/*
 * Returns the fix itself when it already is a LocationData, otherwise copies its five fields into
 * a new LocationData.
 */
package unnamed

internal fun LocationFix.asLocationData(): LocationData<out LocationFix.Meta> =
    (this as? LocationData<*>) ?: LocationData(
        timestamp = timestamp,
        position = position,
        verticalPosition = verticalPosition,
        movement = movement,
        meta = meta
    )
