/*
 * Holds upload counters: totals of bytes and requests, and counts of active uploads and errors,
 * all as atomics for concurrent updates, plus offset as a plain var.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal class UploadStats {
    var offset: Long = 0
    val totalBytes: AtomicLong = AtomicLong(0)
    val totalRequests: AtomicLong = AtomicLong(0)
    val activeCount: AtomicInteger = AtomicInteger(0)
    val errorCount: AtomicInteger = AtomicInteger(0)
}
