/*
 * Exposes speed readings from SensorDispatcher as an Observable of Double, delivered on the UI
 * scheduler. Each subscription registers its own listener. That listener forwards non-null values
 * and is removed when the subscription is disposed.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class SpeedSource(
    private val schedulers: SchedulerProvider,
) {

    private fun createSpeedStream() = Observable
        .create<Double> { emitter ->
            emitSpeed(emitter)
        }

    /**
     * Each subscriber gets its own listener, which is removed from SensorDispatcher through the
     * block passed to emitter.setCancellable.
     */
    private fun emitSpeed(emitter: ObservableEmitter<Double>) {
        val listener = SpeedListener(emitter)
        SensorDispatcher.addListener(listener)
        emitter.setCancellable {
            unregisterListener(listener)
        }
    }

    private fun unregisterListener(listener: SpeedListener) {
        SensorDispatcher.removeListener(listener)
    }

    /**
     * The stream is cold: every subscriber triggers a new registration. observeOn moves only the
     * delivery of values to schedulers.ui, not the registration itself.
     */
    fun observeSpeed() = createSpeedStream()
        .observeOn(schedulers.ui)

    private class SpeedListener(
        private val emitter: ObservableEmitter<Double>,
    ) : SpeedCallback {
        override fun onSensorValue(sensorTimestampUs: Long, receiveTimestampUs: Long, value: Double?) {
            val speedMS = value
            // Null readings are dropped, because RxJava 2 rejects a null passed to onNext.
            if (speedMS != null) {
                emitter.onNext(speedMS)
            }
        }
    }
}
