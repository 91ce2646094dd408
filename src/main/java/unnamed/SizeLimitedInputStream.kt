/*
 * Wraps a stream and counts the bytes it actually delivers. It throws IOException once the running
 * total passes maxSize.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * An [InputStream] wrapper that limits the number of bytes that can be read.
 */
class SizeLimitedInputStream(
    private val original: InputStream,
    private val maxSize: Long
) : InputStream() {

    private var bytesRead = 0L

    override fun read(): Int {
        val byte = original.read()
        // End of stream (-1) is not counted.
        if (byte >= 0) countBytes(1)
        return byte
    }

    override fun read(b: ByteArray): Int {
        // Delegates so that bulk reads are counted in one place.
        return read(b, 0, b.size)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = original.read(b, off, len)
        if (read >= 0) countBytes(read)
        return read
    }

    private fun countBytes(size: Int) {
        bytesRead += size
        // The check is strictly greater, so with a limit of 100, reads of 60 and 40 succeed and
        // one more byte throws. The bytes from the read that goes over the limit are already in
        // the buffer when the exception is thrown.
        if (bytesRead > maxSize) {
            throw IOException("InputStream exceeded maximum size $maxSize bytes")
        }
    }
}
