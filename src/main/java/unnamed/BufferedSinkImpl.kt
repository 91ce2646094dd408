/*
 * Buffers writes in an okio Buffer and hands them to a WritableSink in whole segments rather than
 * one call at a time. Each write method appends to buffer and then calls emitCompleteSegments,
 * which passes on only full segments and keeps a partial tail buffered. The emit, flush and close
 * methods also pass on that tail. The closed flag is shared with the OutputStream view: once close
 * has run, the write, emit and flush methods fail with IllegalStateException, and the stream
 * view's writes fail with IOException.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

import okio.Buffer
import okio.ByteString
import okio.Timeout

/** Real implementation of [BufferedSink].  */
internal class BufferedSinkImpl constructor(
  @JvmField val sink: WritableSink
) : BufferedSink {

  /**
   * Holds bytes not yet handed to sink. buffer() exposes it, and bytes written into it directly
   * reach sink only on a later emit, flush or close.
   */
  @JvmField val buffer: Buffer = Buffer()

  /**
   * Set to true by close after both the final write and sink.close have been tried, even when one
   * of them throws.
   */
  @JvmField var closed = false

  /**
   * Returns how many bytes were copied into buffer, not how many reached sink, since a partial
   * segment may stay buffered.
   */
  override fun write(source: ByteBuffer): Int {
    check(!closed) { "closed" }
    val result = buffer.write(source)
    emitCompleteSegments()
    return result
  }

  override fun write(source: Buffer, byteCount: Long) {
    check(!closed) { "closed" }
    buffer.write(source, byteCount)
    emitCompleteSegments()
  }

  override fun outputStream(): OutputStream {
    return object : OutputStream() {

      override fun write(b: Int) {
        // Reported as IOException, the type OutputStream callers handle, rather than the
        // IllegalStateException that check throws.
        if (closed) throw IOException("closed")
        // Only the low 8 bits are kept, so 0x1FF is written as 0xFF.
        buffer.writeByte(b.toByte().toInt())
        emitCompleteSegments()
      }

      override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        if (closed) throw IOException("closed")
        buffer.write(data, offset, byteCount)
        emitCompleteSegments()
      }

      override fun flush() {
        // Flushing after close does nothing here, because the sink's own flush would fail its
        // closed check.
        if (!closed) {
          this@BufferedSinkImpl.flush()
        }
      }

      override fun close() {
        this@BufferedSinkImpl.close()
      }

      override fun toString(): String {
        return "${this@BufferedSinkImpl}.outputStream()"
      }
    }
  }

  override fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeUtf8(string, beginIndex, endIndex)
    return emitCompleteSegments()
  }

  override fun writeInt(i: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeInt(i)
    return emitCompleteSegments()
  }

  /**
   * Passes every buffered byte, partial segment included, to sink without calling sink.flush. An
   * empty buffer makes no call.
   */
  override fun emit(): BufferedSink {
    check(!closed) { "closed" }
    val byteCount = buffer.size
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
  }

  /**
   * completeSegmentByteCount leaves out a tail segment that is not yet full. With 8192-byte
   * segments and 10000 bytes buffered, 8192 go to sink and 1808 stay.
   */
  override fun emitCompleteSegments(): BufferedSink {
    check(!closed) { "closed" }
    val byteCount = buffer.completeSegmentByteCount()
    if (byteCount > 0L) sink.write(buffer, byteCount)
    return this
  }

  override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(source, offset, byteCount)
    return emitCompleteSegments()
  }

  override fun write(source: ByteArray): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(source)
    return emitCompleteSegments()
  }

  override fun writeLong(v: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeLong(v)
    return emitCompleteSegments()
  }

  override fun writeDecimalLong(v: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeDecimalLong(v)
    return emitCompleteSegments()
  }

  override fun writeHexadecimalUnsignedLong(v: Long): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeHexadecimalUnsignedLong(v)
    return emitCompleteSegments()
  }

  override fun writeShort(s: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeShort(s)
    return emitCompleteSegments()
  }

  override fun writeIntLe(i: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeIntLe(i)
    return emitCompleteSegments()
  }

  override fun writeByte(b: Int): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeByte(b)
    return emitCompleteSegments()
  }

  override fun writeUtf8(string: String): BufferedSink {
    check(!closed) { "closed" }
    buffer.writeUtf8(string)
    return emitCompleteSegments()
  }

  override fun write(byteString: ByteString): BufferedSink {
    check(!closed) { "closed" }
    buffer.write(byteString)
    return emitCompleteSegments()
  }

  /**
   * Reads in 8192-byte steps until source returns -1. The total counts bytes read, and a final
   * partial segment stays buffered.
   */
  override fun writeAll(source: StreamSource): Long {
    var totalBytesRead = 0L
    while (true) {
      val readCount: Long = source.read(buffer, 8192L)
      if (readCount == -1L) break
      totalBytesRead += readCount
      emitCompleteSegments()
    }
    return totalBytesRead
  }

  override fun flush() {
    check(!closed) { "closed" }
    if (buffer.size > 0L) {
      sink.write(buffer, buffer.size)
    }
    sink.flush()
  }

  override fun buffer(): Buffer = buffer

  override fun timeout(): Timeout = sink.timeout()

  override fun toString() = "buffer($sink)"
    override fun isOpen(): Boolean = !closed

    /**
     * Both steps are attempted even if the write throws, so sink still gets closed. The first
     * exception is rethrown only after closed is set, so a second close returns at once.
     */
    override fun close() {
    if (closed) return

    // Try to release resources even though they may throw an exception
    var thrown: Throwable? = null

    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink; otherwise we risk leaking resources.
    try {
      if (buffer.size > 0L) {
        sink.write(buffer, buffer.size)
      }
    } catch (e: Throwable) {
      thrown = e
    }

    try {
      sink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }
    closed = true
    if (thrown != null) throw thrown
  }
}
