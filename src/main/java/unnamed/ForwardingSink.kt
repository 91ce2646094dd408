/*
 * Abstract base that passes close, flush, timeout and write straight to a wrapped WritableSink, so
 * subclasses override only the calls they change.
 */
package unnamed

import okio.Buffer
import okio.Timeout

internal abstract class ForwardingSink(val delegate: WritableSink) : WritableSink {

    @java.lang.Deprecated
    fun _deprecated_delegate(): WritableSink = delegate

    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Uses the runtime subclass name, e.g. a subclass named CountingSink prints as
     * CountingSink(<delegate>).
     */
    override fun toString(): String = "${javaClass.simpleName}($delegate)"

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }
}
