/*
 * Declares a sink backed by a buffer that buffer() exposes and that BufferedSinkImpl implements.
 * The write methods each return a BufferedSink so calls can be chained. The emit methods, writeAll
 * and outputStream offer ways to flush or stream data, alongside the channel methods inherited
 * from WritableByteChannel.
 */
package unnamed

import java.io.OutputStream
import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString

/** A [WritableSink] that keeps a buffer, so small writes are cheap; what [BufferedSinkImpl] implements. */
internal interface BufferedSink : WritableSink, WritableByteChannel {
    fun buffer(): Buffer
    fun write(byteString: ByteString): BufferedSink
    fun write(source: ByteArray): BufferedSink
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink
    fun writeAll(source: StreamSource): Long
    fun writeUtf8(string: String): BufferedSink
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink
    fun writeByte(b: Int): BufferedSink
    fun writeShort(s: Int): BufferedSink
    fun writeInt(i: Int): BufferedSink
    fun writeIntLe(i: Int): BufferedSink
    fun writeLong(v: Long): BufferedSink
    fun writeDecimalLong(v: Long): BufferedSink
    fun writeHexadecimalUnsignedLong(v: Long): BufferedSink
    fun emit(): BufferedSink
    fun emitCompleteSegments(): BufferedSink
    fun outputStream(): OutputStream
}
