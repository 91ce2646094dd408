/*
 * Compresses a buffer in place: a raw deflater without header writes into an internal buffer, and
 * the compressed bytes then replace the caller's contents.
 */
package unnamed


import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.Deflater.DEFAULT_COMPRESSION

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/**
 * Deflates a message, keeping the compression context between messages
 * unless [noContextTakeover] is set.
 */
internal class MessageDeflater(
  private val noContextTakeover: Boolean
) : Closeable {
  private val buffer = Buffer()
  private val deflater = Deflater(DEFAULT_COMPRESSION, true)
  private val deflaterSink = DeflaterSink(buffer, deflater)

  @Throws(IOException::class)
  fun compress(buffer: Buffer) {
    // The internal buffer must be empty on entry; the final write at the end of each call drains
    // it.
    require(this.buffer.size == 0L)

    // Resetting discards the deflate history, so each message decompresses on its own.
    if (noContextTakeover) deflater.reset()
    deflaterSink.write(buffer, buffer.size)
    deflaterSink.flush()

    // If the output ends with the empty block, its last four bytes are trimmed; otherwise one zero
    // byte is appended.
    if (this.buffer.endsWith(EMPTY_DEFLATE_BLOCK)) {
      // Strip the flush bytes from the buffer.
      val finalSize = this.buffer.size - 4
      this.buffer.readAndWriteUnsafe().use {
        it.resizeBuffer(finalSize)
      }
    } else {
      this.buffer.writeByte(0)
    }

    buffer.write(this.buffer, this.buffer.size)
  }

  @Throws(IOException::class)
  override fun close() = deflaterSink.close()

  private fun Buffer.endsWith(suffix: ByteString): Boolean = rangeEquals(size - suffix.size, suffix)
}
