/*
 * Streams timed records into a single JSON FeatureCollection on a sink. The opening object and the
 * "features" array are written lazily, just before the first record, and each record is converted
 * to its GeoJsonLogRecord form and appended as an array element. close ends the array and the
 * object and then flushes. Writing and closing both synchronize on the JsonWriter, so concurrent
 * write calls cannot interleave output.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import okio.BufferedSink
import okio.Sink
import okio.buffer
import unnamed.GeoJsonWriter
import unnamed.TimedRecord

internal class GeoJsonLogWriter(
    output: Sink,
    private val addDebugData: Boolean,
): GeoJsonWriter {

    /**
     * A sink that is already buffered is used as it is; any other sink is wrapped in a buffer
     * first.
     */
    private val writer = JsonWriter.of(when (output) {
        is BufferedSink -> output
        else -> output.buffer()
    })

    private val recordAdapter: JsonAdapter<GeoJsonLogRecord> = GeoJsonAdapters.buildLogRecordAdapter()

    /**
     * Stays true until the header is written. close checks it so that a log with no records still
     * forms a complete, empty collection.
     */
    private var headerPending: Boolean = true

    /**
     * Every converted record carries the same debug-data flag that this writer was constructed
     * with.
     */
    private fun toRecord(record: TimedRecord): GeoJsonLogRecord? = when (record) {
        is TimedRecord.ConfigRecord ->
            GeoJsonLogRecord.ConfigRecord(timestampNs = record.timestampNs, config = record.config,
                addDebugData = addDebugData)
        is TimedRecord.LocationRecord ->
            GeoJsonLogRecord.LocationRecord(timestampNs = record.timestampNs, properties = record.location,
                addDebugData = addDebugData)
        is TimedRecord.MessageRecord ->
            GeoJsonLogRecord.MessageRecord(timestampNs = record.timestampNs, message = record.message,
                addDebugData = addDebugData)
    }

    private fun writeRecord(record: GeoJsonLogRecord) =
        synchronized(writer) {
            if (headerPending) { writeHeader(); headerPending = false }
            recordAdapter.toJson(writer, record)
        }

    private fun writeHeader() {
        writer.beginObject().name("type").value("FeatureCollection").name("features").beginArray()
    }

    /**
     * Must be the last call on the writer, because it closes the open array and object that every
     * later record would have been written inside.
     */
    override fun close() = synchronized(writer) {
        if (headerPending) writeHeader()
        writer.endArray().endObject().flush()
    }

    override fun write(record: TimedRecord) {
        toRecord(record)?.let { writeRecord(it) }
    }
}
