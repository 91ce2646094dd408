package unnamed

import java.io.Closeable
import java.io.IOException

/**
 * Closeable, so callers can release a source with use {}.
 */
interface StreamSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: DataBuffer, byteCount: Long): Long
    fun timeout(): IoTimeout
    @Throws(IOException::class)
    override fun close()
}
