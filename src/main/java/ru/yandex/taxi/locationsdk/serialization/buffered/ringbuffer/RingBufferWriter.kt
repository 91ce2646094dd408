/*
 * Keeps an in-memory window of recent records and replays it on demand to a GeoJsonWriter. write
 * pushes each record into the bounded buffer under the lock, and keeps a config record when the
 * push hands one back. writeTo holds the same lock, emits that saved config first and then the
 * buffered records. flush does nothing because output only happens in writeTo.
 */
package ru.yandex.taxi.locationsdk.serialization.buffered.ringbuffer

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import unnamed.GeoJsonWriter
import unnamed.OutputWritable
import unnamed.BoundedBuffer
import unnamed.TimedRecord

internal class RingBufferWriter(
    bufferSize: Int
) : OutputWritable {

    private val buffer: BoundedBuffer<TimedRecord> =
        LocationSdkFactory.createArray(
            { size -> arrayOfNulls<TimedRecord>(size) },
            bufferSize
        )

    // Last config record pushed out of the buffer, written ahead of the buffered records
    private var lastConfig: TimedRecord.ConfigRecord? = null

    private val lock: ReentrantLock = ReentrantLock()

    override fun writeTo(output: GeoJsonWriter) {
        lock.withLock {
            lastConfig?.let { output.write(it) }
            // The backing array starts as nulls, so unfilled slots are skipped; before the buffer
            // fills, only the records written so far are emitted.
            buffer.items.filterNotNull().forEach(output::write)
        }
    }

    override fun flush() {
        // do nothing
    }

    override fun write(record: TimedRecord) {
        lock.withLock {
            buffer.push(record)
                ?.let { it as? TimedRecord.ConfigRecord }
                ?.let { lastConfig = it }
        }
    }
}
