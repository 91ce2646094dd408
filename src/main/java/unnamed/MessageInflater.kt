package unnamed

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

/** Inflate deflated messages  */
class MessageInflater(
  private val noContextTakeover: Boolean
) : Closeable {
  private val deflatedBytes = Buffer()

  private val inflater = Inflater(true)

  private val inflaterSource = InflaterSource(deflatedBytes, inflater)

  /**
   * Inflates the deflated contents of `buffer` and writes the inflated result back to
   * `buffer`. This method fully consumes its input.
   */
  fun inflateMessage(buffer: Buffer) {
    // The previous call must have drained deflatedBytes, otherwise require throws
    // IllegalArgumentException.
    require(deflatedBytes.size == 0L)

    if (noContextTakeover) {
      // With no context takeover, each message starts with fresh inflater state.
      inflater.reset()
    }
    deflatedBytes.writeAll(buffer)
    deflatedBytes.writeInt(0xffff) // Appends the 0x00 0x00 0xff 0xff trailer.
    // bytesRead is cumulative, so the target adds the bytes already read before this message.
    val totalBytesToRead = inflater.bytesRead + deflatedBytes.size

    while (true) {
      inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)

      if (inflater.bytesRead >= totalBytesToRead) {
        break
      }
    }
  }

  override fun close() = inflaterSource.close()
}
