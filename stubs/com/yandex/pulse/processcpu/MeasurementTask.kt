// Stand-in for the Pulse metrics library's process measurement task: a device measurement, so a
// plain stand-in that measures nothing and reports nothing.
package com.yandex.pulse.processcpu

import android.content.Context
import java.util.concurrent.Executor
import unnamed.MeasurementState
import unnamed.ProcessMemorySnapshot

class MeasurementTask(
    private val context: Context,
    private val callback: Callback,
    private val undiscovered: Set<String>,
    private val discovered: Map<String, Int>,
    private val measurementState: MeasurementState,
) {
    interface Callback {
        fun onMeasurementResult(
            undiscovered: Set<String>,
            discovered: Map<String, Int>,
            processStats: Map<String, ProcessMemorySnapshot>,
            timestamp: Long,
            measurementState: MeasurementState,
        )
    }

    @Volatile
    var cancelled = false
        private set

    fun start(executor: Executor) {}

    fun cancel() {
        cancelled = true
    }
}
