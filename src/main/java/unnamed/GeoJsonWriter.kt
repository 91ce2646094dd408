package unnamed

import java.io.Closeable
import java.io.Flushable

/**
 * Takes the SDK's log records one by one (GeoJSON file, ring buffer...). Flushing and closing do
 * nothing unless the writer holds a resource.
 */
internal interface GeoJsonWriter : Closeable, Flushable {
    fun write(record: TimedRecord)

    override fun flush() {}

    override fun close() {}
}
