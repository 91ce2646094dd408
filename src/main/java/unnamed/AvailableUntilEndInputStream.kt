package unnamed

import java.io.InputStream

/**
 * Delegates to [delegate] and reports a large [available] value
 * until the end of the stream has been reached.
 */
internal class AvailableUntilEndInputStream(private val delegate: InputStream) :
    InputStream() {

    /**
     * 1 shl 30 is 1,073,741,824. available() reports this value until a read returns -1, and 0
     * afterwards.
     */
    private var remaining = 1 shl 30

    override fun read(): Int =
        onBytesRead(delegate.read())

    override fun read(b: ByteArray): Int =
        onBytesRead(delegate.read(b))

    override fun read(b: ByteArray, off: Int, len: Int): Int =
        onBytesRead(delegate.read(b, off, len))

    private fun onBytesRead(bytesRead: Int): Int {
        if (bytesRead == -1) {
            remaining = 0
        }
        return bytesRead
    }

    /**
     * Does not reflect how many bytes the delegate can actually read without blocking.
     */
    override fun available(): Int = remaining

    override fun close() = delegate.close()

    override fun skip(n: Long): Long = delegate.skip(n)
}
