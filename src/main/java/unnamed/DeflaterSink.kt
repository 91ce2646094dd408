/*
 * Feeds written bytes to the Deflater and copies each output batch, up to 8192 bytes, into sink;
 * flush forces a sync flush, finishDeflate drains the rest.
 */
package unnamed

import java.util.zip.Deflater
import okio.Buffer

/** Deflates the bytes written to it into [sink], as [GzipSink] drives it. */
internal class DeflaterSink(private val sink: BufferedSink, private val deflater: Deflater) {
    private val chunk = ByteArray(8192)

    fun write(source: Buffer, byteCount: Long) {
        deflater.setInput(source.readByteArray(byteCount))
        while (!deflater.needsInput()) deflate(Deflater.NO_FLUSH)
    }

    fun flush() {
        // A full chunk may leave output pending, so it loops until one comes back short.
        while (deflate(Deflater.SYNC_FLUSH) == chunk.size) continue
        sink.flush()
    }

    fun finishDeflate() {
        deflater.finish()
        while (!deflater.finished()) deflate(Deflater.NO_FLUSH)
    }

    private fun deflate(flush: Int): Int {
        val count = deflater.deflate(chunk, 0, chunk.size, flush)
        sink.write(chunk, 0, count)
        return count
    }
}
