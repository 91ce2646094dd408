// Stand-in for the Pulse metrics library's PulseService (the maker's SDK, not in the tree): holds
// the measurement listeners; no measurements are taken here (a plain metrics service).
package com.yandex.pulse

import unnamed.Measurement

class MeasurementRegistrant internal constructor() {
    private val listeners = LinkedHashSet<Measurement>()

    @Synchronized
    fun addListener(listener: Measurement) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: Measurement) {
        listeners.remove(listener)
    }

    @Synchronized
    fun listeners(): List<Measurement> = listeners.toList()
}

object PulseService {
    @JvmStatic
    val measurementRegistrant = MeasurementRegistrant()

    @JvmStatic
    fun onAppNotIdle() {}
}

class ProcessCpuMonitoringParams(val processToHistogramBaseName: Map<String, String>)
