// Reads okio's internal segments (Buffer.head), as InputStreamSource does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.zip.CRC32
import java.util.zip.Deflater
import okio.Buffer

internal class GzipSink(sink: WritableSink) : WritableSink {
    private val sink = BufferedSinkImpl(sink)

    private val deflater: Deflater
    private val deflaterSink: DeflaterSink

    private var closed = false
    private val crc = CRC32()

    init {
        // nowrap is true, so the output is raw deflate without a zlib header or checksum; gzip
        // supplies its own header and trailer.
        this.deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        this.deflaterSink = DeflaterSink(this.sink, deflater)
        // The header goes into the buffer before any data, so it always comes first in the output.
        val buffer = this.sink.buffer

        // Write the Gzip header directly into the buffer.
        buffer.writeShort(0x1f8b) // ID (2 bytes)
        buffer.writeByte(0x08) // Compression Method (CM = 8 for DEFLATE)
        buffer.writeByte(0x00) // Flags (FLG)
        buffer.writeInt(0) // Modification Time (MTIME)
        buffer.writeByte(0x00) // Extra Flags (XFL)
        buffer.writeByte(0x00) // Operating System (OS = 0, FAT filesystem)
    }

    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return
        // The CRC walk reads segments without consuming them, so it must run before the write that
        // takes the bytes out of source.
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    override fun flush() = deflaterSink.flush()

    override fun timeout() = sink.timeout()

    /**
     * source must hold at least byteCount bytes, or head.next!! fails.
     */
    private fun updateCrc(buffer: Buffer, byteCount: Long) {
        var head = buffer.head!!
        var byteCount = byteCount
        while (byteCount > 0) {
            val segmentLength = minOf(byteCount, (head.limit - head.pos).toLong())
            crc.update(head.data, head.pos, segmentLength.toInt())
            byteCount -= segmentLength
            head = head.next!!
        }
    }

    override fun close() {
        if (closed) return

        // The first failure is kept while the later cleanup steps still run.
        var thrown: Throwable? = null

        // We proactively close the deflater stream so that the GZIP footer is written
        // BEFORE we report the close to the underlying sink.
        try {
            deflaterSink.finishDeflate()
            writeFooter()
        } catch (e: Throwable) {
            thrown = e
        }

        // Close the deflater.
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        // Set even when a step failed, so a second close does nothing.
        closed = true

        if (thrown != null) throw thrown
    }

    private fun writeFooter() {
        // Writing integers LSB first / little endian as required by GZIP.
        sink.writeIntLe(crc.value.toInt())
        // Only the low 32 bits of the input size are kept, so a 5 GiB input records 1 GiB.
        sink.writeIntLe(deflater.bytesRead.toInt())
    }
}
