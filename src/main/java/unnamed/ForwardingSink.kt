package unnamed

/**
 * Passes every call to delegate unchanged; subclasses override write or flush to intercept data.
 */
abstract class ForwardingSink(val delegate: WritableSink) : WritableSink {

    @DeprecatedApi
    fun _deprecated_delegate(): WritableSink = delegate

    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"

    override fun write(source: Buffer2, byteCount: Long) {
        delegate.write(source, byteCount)
    }
}
