/*
 * Adds timing helpers that measure elapsed SystemClock uptime in milliseconds and report it
 * through recordTimesHistogram.
 */
@file:JvmName("HistogramRecorderKt")

package com.yandex.quark.histograms

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * If funcToMeasure throws, the exception propagates and no sample is recorded, because there is no
 * try/finally.
 */
inline fun <T> HistogramRecorder.measureTimeHistogram(
    name: String,
    funcToMeasure: () -> T
): T {
    val startTimeMillis = SystemClock.uptimeMillis()
    val result = funcToMeasure()
    recordTimesHistogram(
        name = name,
        duration = SystemClock.uptimeMillis() - startTimeMillis,
        timeUnit = TimeUnit.MILLISECONDS
    )
    return result
}

/**
 * startMillis must come from SystemClock.uptimeMillis; for example, a start of 1000 read at 1250
 * records 250 ms.
 */
fun HistogramRecorder.recordTimeFromStartMillis(
    name: String,
    startMillis: Long,
) {
    recordTimesHistogram(
        name = name,
        duration = SystemClock.uptimeMillis() - startMillis,
        timeUnit = TimeUnit.MILLISECONDS
    )
}
