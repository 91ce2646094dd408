/*
 * Couples a foreground time tracker with a measurement controller. start and stop only drive
 * tracking. Each foreground change resets tracking to the new state before starting the scheduler.
 */
package unnamed

internal class ForegroundMeasurementController(measurementScheduler: MeasurementScheduler) {

    private val tracker = ForegroundTimeTracker()
    private val scheduler = MeasurementController(measurementScheduler)

    fun start() {
        tracker.startTracking()
    }

    fun stop() {
        tracker.stopTracking()
    }

    fun onForegroundChanged(isForeground: Boolean) {
        tracker.resetTracking(isForeground)
        scheduler.start()
    }
}
