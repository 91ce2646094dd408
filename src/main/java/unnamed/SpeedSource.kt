package unnamed

import io.reactivex.Observable

class SpeedSource(
    private val schedulers: SchedulerProvider,
) {

    private fun createSpeedStream() = Observable
        .w<Double> { emitter ->
            emitSpeed(emitter)
        }

    /**
     * Each subscriber gets its own listener, which is removed from SensorDispatcher through the
     * block passed to emitter.d.
     */
    private fun emitSpeed(emitter: Hg3<Double>) {
        val listener = SpeedListener(emitter)
        SensorDispatcher.addListener(listener)
        emitter.d {
            unregisterListener(listener)
        }
    }

    private fun unregisterListener(listener: SpeedListener) {
        SensorDispatcher.removeListener(listener)
    }

    fun observeSpeed() = createSpeedStream()
        .n0(schedulers.ui)

    private class SpeedListener(
        private val emitter: Hg3<Double>,
    ) : SensorListener {
        override fun onSpeed(sensorTimestampUs: Long, receiveTimestampUs: Long, speedMS: Double?) {
            // Readings without a speed value are dropped.
            if (speedMS != null) {
                emitter.c(speedMS)
            }
        }
    }
}
