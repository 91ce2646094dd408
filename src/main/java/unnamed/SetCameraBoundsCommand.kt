/*
 * A map command with camera bounds given by two corner points and an animation flag, with
 * value-based equality, hashing and string form over all three fields.
 */
package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * Command that the map should set camera bounds
 */
class SetCameraBoundsCommand(
    val southWest: Point,
    val northEast: Point,
    val animate: Boolean
) : MapCommand {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCameraBoundsCommand) return false

        if (southWest != other.southWest) return false
        if (northEast != other.northEast) return false
        if (animate != other.animate) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three field hashes with the multiplier 31, so hashing covers the same fields
        // that equals compares.
        var result = southWest.hashCode()
        result = 31 * result + northEast.hashCode()
        result = 31 * result + animate.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetCameraBounds(southWest=$southWest, northEast=$northEast, animate=$animate)"
    }
}
