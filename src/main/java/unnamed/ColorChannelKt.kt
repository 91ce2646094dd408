/*
 * Converts colour channels between 0..255 integers and 0.0..1.0 doubles.
 */
package unnamed

internal fun Int.toUnitFloat() = scaleChannelToUnit()

internal fun Double.toChannel() = scaleUnitToChannel()

private fun Int.scaleChannelToUnit(): Double {
    require(this in 0..255) {
        "Value out of channel range 0..255"
    }
    return toDouble() / 255f
}


/**
 * Rounds to nearest, so 0.5 becomes 127.5 + 0.5 = 128; NaN and values outside 0..1 throw.
 */
private fun Double.scaleUnitToChannel() = when (this) {
    in 0.0..1.0 -> (this * 255f + 0.5f).toInt()
    else -> throw IllegalArgumentException()
}
