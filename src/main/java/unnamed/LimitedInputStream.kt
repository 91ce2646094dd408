/*
 * Caps reads from a wrapped stream by counting a position on every read and skip. A negative max
 * or Long.MAX_VALUE means no cap. Mark and reset are delegated to the inner stream and also save
 * and restore the position, so the remaining allowance follows the stream back.
 */
package unnamed

import java.io.InputStream
import kotlin.math.min

/**
 * A [java.io.InputStream] wrapper that limits data read from underlying stream.
 * Useful for retrieving strict amount of data from stream.
 *
 * The limit or closed underlying stream may cause unexpected results of mark() and reset() methods.
 */
internal class LimitedInputStream(
    private val inner: InputStream,
    private val max: Long
) : InputStream() {

    /**
     * Bytes consumed so far; compared against max to decide when the stream ends.
     */
    private var position = 0L
    private var markPosition = -1L

    override fun read(): Int {
        if (isLimitReached()) return -1
        return inner.read().also {
            position++
        }
    }

    override fun read(buffer: ByteArray): Int {
        return read(buffer, 0, buffer.size)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (isLimitReached()) return -1
        // Shrinks the request to the remaining allowance. For example, with max 10, position 7 and
        // length 8, the inner stream is asked for only 3 bytes.
        val toRead = if (isLimited()) {
            min(length.toLong(), max - position)
        } else length.toLong()
        val read = inner.read(buffer, offset, toRead.toInt())
        if (read == -1) return -1
        position += read
        return read
    }

    /**
     * The limit counts only when max is non-negative, and a max of 0 ends the stream at once.
     */
    private fun isLimitReached(): Boolean = 0 <= max && max <= position

    /**
     * Long.MAX_VALUE is treated as unlimited, so reads pass the requested length through
     * unchanged.
     */
    private fun isLimited(): Boolean = 0 <= max && max != Long.MAX_VALUE

    override fun available(): Int {
        return if (isLimitReached()) 0
        else inner.available()
    }

    override fun close() {
        inner.close()
    }

    @Synchronized
    override fun mark(readLimit: Int) {
        inner.mark(readLimit)
        markPosition = position
    }

    override fun markSupported(): Boolean {
        return inner.markSupported()
    }

    @Synchronized
    override fun reset() {
        inner.reset()
        position = markPosition
    }

    override fun skip(count: Long): Long {
        // Skips are trimmed the same way as reads, and the position advances by what the inner
        // stream actually skipped.
        val toSkip = if (isLimited()) min(count, max - position) else count
        return inner.skip(toSkip).also { position += it }
    }

    override fun toString(): String {
        return inner.toString()
    }
}
