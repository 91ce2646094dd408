/*
 * Passes reads, timeout and close straight to the wrapped source, so a subclass overrides only
 * what it changes.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Timeout

abstract class ForwardingSource(val delegate: StreamSource) : StreamSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Prints as the runtime subclass name wrapping the delegate, in the form Name(delegate).
        return this.javaClass.simpleName + "(" + delegate + ")"
    }
}
