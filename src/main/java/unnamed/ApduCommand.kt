/*
 * Builds the byte form of a smart-card command. The four header bytes come from a Command entry,
 * with p1 and p2 either from that entry or given explicitly. An optional one-byte length with the
 * data follows, then an optional Le byte. toBytes sizes a private fixed-capacity stream for
 * exactly these parts, writes them in order and copies out what was written. Writing past that
 * capacity raises IOException.
 */
package unnamed

import com.yandex.payment.sdk.nfcscanner.tools.ownimpl.Command
import java.io.IOException
import java.io.OutputStream

internal class ApduCommand {
    private var data: ByteArray = ByteArray(0)

    private var cla = 0

    private var ins = 0

    private var p1 = 0

    private var p2 = 0

    private var dataLength = 0

    private var le = 0

    private var valid = false

    /**
     * Takes p1 and p2 from the Command entry and the length from data.size. That length is later
     * written as a single byte, so only its low eight bits survive.
     */
    constructor(pEnum: Command, data: ByteArray, le: Int) {
        cla = pEnum.cla
        ins = pEnum.ins
        p1 = pEnum.p1
        p2 = pEnum.p2
        dataLength = data.size
        this.data = data
        this.le = le
        valid = true
    }

    /**
     * Leaves data empty, so toBytes emits neither the length byte nor any data.
     */
    constructor(pEnum: Command, p1: Int, p2: Int, le: Int) {
        cla = pEnum.cla
        ins = pEnum.ins
        this.p1 = p1
        this.p2 = p2
        this.le = le
        valid = true
    }

    @Throws(IOException::class)
    fun toBytes(): ByteArray {
        val header = toHeader()

        // optional length byte with data, 4 header bytes, optional Le byte
        val stream = FixedOutputStream(
            (if (data.isEmpty()) 0 else data.size + 1) + 4 + if (le < 0) 0 else 1
        )
        stream.use {
            it.write(header)

            if (data.isNotEmpty()) {
                it.writeByte(data.size.toByte())
                it.write(data)
            }

            // An le of -1 leaves the byte out. Otherwise le is masked to its low eight bits, so
            // 256 is written as 0x00. Example: three data bytes and le 0 give 4 + 1 + 3 + 1 = 9
            // bytes.
            if (le != -1) it.writeByte((le and 0x00FF).toByte())
        }

        return stream.toByteArray()
    }

    private fun toHeader(): ByteArray {
        return byteArrayOf(cla.toByte(), ins.toByte(), p1.toByte(), p2.toByte())
    }

    private companion object Defaults

    private class FixedOutputStream(size: Int) : OutputStream() {
        private val buffer = ByteArray(size)

        private var position = 0

        @Throws(IOException::class)
        override fun write(oneByte: Int) {
            writeByte(((oneByte shr 24) and 0xFF).toByte())
            writeByte(((oneByte shr 16) and 0xFF).toByte())
            writeByte(((oneByte shr 8) and 0xFF).toByte())
            writeByte((oneByte and 0xFF).toByte())
        }

        @Throws(IOException::class)
        override fun write(b: ByteArray) {
            write(b, 0, b.size)
        }

        @Throws(IOException::class)
        override fun write(b: ByteArray, off: Int, len: Int) {
            for (i in off until len) {
                writeByte(b[i])
            }
        }

        @Throws(IOException::class)
        override fun close() {}

        /**
         * Copies only the first position bytes, so any unused capacity is dropped.
         */
        fun toByteArray(): ByteArray {
            val bytes = ByteArray(position)
            System.arraycopy(buffer, 0, bytes, 0, position)
            return bytes
        }

        @Throws(IOException::class)
        fun writeByte(b: Byte) {
            // Capacity is fixed when the stream is created, and a write beyond it throws instead
            // of growing the buffer.
            if (position >= buffer.size) {
                throw IOException("stream was teared")
            }
            buffer[position++] = b
        }
    }
}
