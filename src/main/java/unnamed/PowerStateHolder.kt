/*
 * Holds the last foreground and charging flags set by callers, both starting false, and returns
 * them as a new MeasurementState snapshot.
 */
package unnamed

internal object PowerStateHolder {
    private var isForeground = false
    private var isCharging = false

    fun getPowerState() = MeasurementState(isForeground = isForeground, isCharging = isCharging)

    fun setCharging(isCharging: Boolean) {
        this.isCharging = isCharging
    }

    fun setForeground(isForeground: Boolean) {
        this.isForeground = isForeground
    }
}
