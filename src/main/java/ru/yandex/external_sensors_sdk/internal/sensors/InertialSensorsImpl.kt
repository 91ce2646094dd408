/*
 * Decodes raw inertial byte bursts into IMU sample batches, passing the current time in
 * microseconds to each decode. A scan keeps the last accepted batch whenever a new batch fails to
 * start later in sensor time. The identity check then drops that re-emitted instance, and the
 * filter removes the empty seed and empty decodes.
 */
package ru.yandex.external_sensors_sdk.internal.sensors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

import unnamed.GyroConnectionManager
import unnamed.ItemsSource
import unnamed.ObdFrameDecoder
import unnamed.SensorSample as SensorFrame
import unnamed.TimeProvider

internal class InertialSensorsImpl(
    private val gyroELMConnectionManager: GyroConnectionManager,
    private val timeProvider: TimeProvider,
) : ItemsSource {
    override fun getItems(): Flow<List<SensorFrame.ImuSample>> {
        return gyroELMConnectionManager.observeInertialData()
            .map { bytes -> ObdFrameDecoder.parseCombinedFrames(bytes, timeProvider.now().inWholeMicroseconds) }
            .scan(emptyList<SensorFrame.ImuSample>(), ::filterMonotonicBatches)
            .distinctUntilChanged { old, new -> old === new }
            .filter { it.isNotEmpty() }
    }

    // Checks if new coming data was taken after previous data (by timestamp)
    private fun filterMonotonicBatches(
        previousBatch: List<SensorFrame.ImuSample>,
        nextBatch: List<SensorFrame.ImuSample>,
    ): List<SensorFrame.ImuSample> {
        val lastSampleTs = previousBatch.lastOrNull()?.sensorTimestampUs
        val nextFirstSampleTs = nextBatch.firstOrNull()?.sensorTimestampUs
        // Previous batch ends at 1000 us and the next starts at 1000 us: the start is not strictly
        // later, so the previous batch is returned again. An empty batch on either side is passed
        // through as is.
        return if (lastSampleTs == null || nextFirstSampleTs == null || nextFirstSampleTs > lastSampleTs) nextBatch else previousBatch
    }
}
