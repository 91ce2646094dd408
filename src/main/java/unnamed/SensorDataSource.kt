/*
 * Creates a cold stream of sensor readings. Each subscription registers its own emitter-backed
 * listener with the registry and unregisters it when the subscription is cancelled or disposed.
 * Readings are delivered on the UI scheduler.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class SensorDataSource(
    private val schedulers: SchedulerProvider,
) {
    fun getSensorData(): Observable<Map<String, Any?>> {
        return createSensorFlow().observeOn(schedulers.ui)
    }

    private fun createSensorFlow(): Observable<Map<String, Any?>> {
        return Observable.create { emitter ->
            subscribeSensor(emitter)
        }
    }

    private fun subscribeSensor(emitter: ObservableEmitter<Map<String, Any?>>) {
        val listener = SensorDataEmitterListener(emitter)
        SensorListenerRegistry.register(listener)
        // Without this cancellable the listener would stay registered after disposal.
        emitter.setCancellable {
            unsubscribeSensor(listener)
        }
    }

    private fun unsubscribeSensor(listener: SensorDataEmitterListener) {
        SensorListenerRegistry.unregister(listener)
    }
}
