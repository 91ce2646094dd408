package ru.yandex.external_sensors_sdk.internal.sensors

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

import unnamed.CollectableFlow
import unnamed.GyroConnectionManager
import unnamed.ItemsSource
import unnamed.SensorFrame
import unnamed.TimeProvider
import unnamed.normalize
import unnamed.parseCombinedFrames

internal class InertialSensorsImpl(
    private val gyroELMConnectionManager: GyroConnectionManager,
    private val timeProvider: TimeProvider,
) : ItemsSource<List<SensorFrame.ImuSample>> {
    override fun getItems(): CollectableFlow<List<SensorFrame.ImuSample>> {
        return gyroELMConnectionManager.rawFlow
            .map { bytes -> bytes.parseCombinedFrames(timeProvider.now().normalize()) }
            .scan(emptyList<SensorFrame.ImuSample>(), ::filterMonotonicBatches)
            .filter { it.isNotEmpty() }
            .h()
    }

    // Checks if new coming data was taken after previous data (by timestamp)
    private fun filterMonotonicBatches(
        previousBatch: List<SensorFrame.ImuSample>,
        nextBatch: List<SensorFrame.ImuSample>,
    ): List<SensorFrame.ImuSample> {
        val lastSampleTs = previousBatch.lastOrNull()?.timestampUs
        val nextFirstSampleTs = nextBatch.firstOrNull()?.timestampUs
        // A batch must start strictly later: a previous last of 1000 µs and a next first of 1000
        // µs keep the previous batch. An empty batch replaces the state, so the batch after it is
        // always accepted.
        return if (lastSampleTs == null || nextFirstSampleTs == null || nextFirstSampleTs > lastSampleTs) nextBatch else previousBatch
    }
}
