/*
 * Fixes CpuHistogramRecorder to its default storage and the constant 10000000L.
 */
package unnamed

class ExpiringDefaultCache :
    CpuHistogramRecorder(CpuHistogramRecorder.defaultStorage(), 10000000L)
