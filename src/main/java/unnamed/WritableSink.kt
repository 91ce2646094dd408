/*
 * Byte sink taking data from an okio Buffer. write, flush and close may each throw IOException,
 * and timeout exposes its Timeout.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Buffer
import okio.Timeout

internal interface WritableSink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    /** Returns the timeout for this sink.  */
    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
