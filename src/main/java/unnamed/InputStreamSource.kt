// Buffer's segments, SegmentPool and the Android error check are internal to okio: called as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.SegmentPool
import okio.Timeout
import okio.isAndroidGetsocknameError

internal open class InputStreamSource(
    private val inputStream: InputStream,
    private val timeout: Timeout
) : StreamSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero-byte request returns before the argument check and the timeout check, so it never
        // throws.
        if (byteCount == 0L) return 0

        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Copies at most the free room left in the tail segment: with a limit of 8000, a
            // request for 1000 bytes reads only 192.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, an empty tail segment left by writableSegment is unlinked from
                // the buffer and returned to the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            // The limit and the buffer size both advance by the bytes actually read, which can be
            // fewer than maxToCopy.
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only errors accepted by isAndroidGetsocknameError become IOException; other AssertionErrors
            // propagate unchanged.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() {
        inputStream.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "source($inputStream)"
    }
}
