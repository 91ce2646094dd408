/*
 * Divides by 3.6, the km/h to m/s factor, so 36 becomes 10.0.
 */
package unnamed

fun HardwareSpeed.toMetersPerSecond(): Double = speed / 3.6
