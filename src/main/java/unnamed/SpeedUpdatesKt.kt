/*
 * Produces copies of a LocationFix with a new position or speed, and creates a Movement when the
 * fix had none but a speed is supplied.
 */
package unnamed

import unnamed.LocationFix.Movement

/**
 * Only the position and movement change; all other location fields are copied unchanged.
 */
fun LocationFix.withResult(result: LocationEstimator.Result.Estimated): LocationFix =
    asLocationData().copy(
        position = result.position,
        movement = movement.withUpdatedSpeed(result.speed)
    )

/**
 * A null speed returns the movement unchanged, even when it is null; otherwise an existing
 * movement keeps its other fields and only its speed is replaced.
 */
private fun Movement?.withUpdatedSpeed(updatedSpeed: Speed?): Movement? {
    if (updatedSpeed != null) {
        return this?.copy(speed = updatedSpeed) ?: Movement(speed = updatedSpeed)
    }
    return this
}

/**
 * Takes the speed in meters per second and leaves the position unchanged.
 */
fun LocationFix.updatedWithSpeed(updatedSpeed: Double): LocationFix =
    asLocationData().copy(
        movement = movement.withUpdatedSpeed(Speed.fromMetersPerSecond(updatedSpeed))
    )
