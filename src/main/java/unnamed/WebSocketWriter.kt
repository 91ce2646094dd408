package unnamed

import okio.Buffer
import okio.BufferedSink

import okio.ByteString
import java.io.Closeable
import java.io.IOException
import java.util.Random

class WebSocketWriter(
        /**
         * @param isClient true if this peer is acting as the client.
         */
        private val isClient: Boolean,
        /**
         * The sink where this writes messages. Must be a buffer to support writing
         * a frame header followed by a potentially large payload.
         */
        private val sink: BufferedSink,
        /**
         * The data generator for this peer to select masks for each frame.
         */
        private val random: Random,
        /**
         * True to enable compression using the `permessage-deflate` extension.
         */
        private val perMessageDeflate: Boolean,
        /**
         * Passed to the [MessageDeflater] when it is created.
         */
        private val noContextTakeover: Boolean,
        private val minimumDeflateSize: Long
) : Closeable {

    /**
     * The sink's buffer, where frames are written before they are flushed or emitted.
     */
    private val sinkBuffer = sink.buffer

    /**
     * The 4-byte mask key; only used by clients.
     */
    private val maskKey = if (isClient) ByteArray(4) else null
    private val maskCursor = if (isClient) Buffer.UnsafeCursor() else null

    private val messageBuffer = Buffer()
    private var deflater: MessageDeflater? = null
    private var closed = false

    /**
     * Send a ping with the supplied [payload].
     */
    fun writePing(payload: ByteString) {
        writeControlFrame(9, payload)
    }

    /**
     * Send a pong with the supplied [payload].
     */
    fun writePong(payload: ByteString) {
        writeControlFrame(10, payload)
    }

    private fun writeControlFrame(opcode: Int, payload: ByteString) {
        if (closed) throw IOException("closed")

        val length = payload.size.toLong()
        // Control frames carry at most 125 bytes, so the length always fits in the 7-bit field
        // with no extended length bytes.
        require(length <= 125L) { "Payload size must be less than or equal to 125" }

        // 0x80 is the FIN bit. Control frames are never fragmented, so every one is a final frame.
        sinkBuffer.writeByte(0x80 or opcode)
        if (isClient) {
            // 0x80 in the second byte is the mask bit. A client must mask every frame it sends.
            sinkBuffer.writeByte(0x80 or length.toInt())

            val maskKey = this.maskKey!!
            // A new random key is drawn for every frame and written right after the length byte.
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if (length > 0L) {
                // Masking starts at the payload offset, so the header, the key and any frames
                // already buffered stay untouched.
                val start = sinkBuffer.size
                sinkBuffer.write(payload)

                val maskCursor = this.maskCursor!!
                sinkBuffer.readAndWriteUnsafe(maskCursor)
                maskCursor.seek(start)
                WebSocketCloseCodes.unmaskPayload(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            // Server frames are unmasked: the second byte is the bare length, followed directly by
            // the payload.
            sinkBuffer.writeByte(length.toInt())
            sinkBuffer.write(payload)
        }

        // Control frames are flushed at once rather than waiting behind buffered data.
        sink.flush()
    }

    /**
     * Send a close control message. This writer is marked as closed afterwards, even if
     * writing the frame fails.
     *
     * @param code A close code, validated unless it is 0. With 0 and no reason the payload is empty.
     * @param reason An optional reason written after the code.
     */
    fun sendClose(code: Int, reason: ByteString?) {
        // With code 0 and no reason, the close frame carries an empty payload.
        var payload = ByteString.EMPTY
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketCloseCodes.checkCloseCode(code)
            }
            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) buffer.write(reason)
            payload = buffer.readByteString()
        }

        try {
            writeControlFrame(8, payload)
        } finally {
            // Once closed, later control and message writes throw IOException("closed").
            closed = true
        }
    }

    /**
     * Streams [data] fully to downstream [sink].
     */
    fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
        if (closed) throw IOException("closed")

        // The data is staged in messageBuffer so it can be compressed and masked there before
        // being moved to the sink.
        messageBuffer.write(data)

        var b0 = formatOpcode or 0x80
        // The threshold is checked against the uncompressed size. Smaller messages go out
        // uncompressed, without RSV1.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            // The deflater is created on first use and reused for later messages.
            val deflater = deflater ?: MessageDeflater(noContextTakeover).also { deflater = it }
            deflater.compress(messageBuffer)

            // Mark the flags as having the RSV1 bit set.
            b0 = b0 or 0x40
        }

        // This is the size after any compression, and it is what the length field encodes.
        val dataSize = messageBuffer.size
        sinkBuffer.writeByte(b0)

        val maskBit = if (isClient) 0x80 else 0x00
        // A 7-bit length covers sizes up to 125. A marker of 126 adds a 16-bit length and 127 a
        // 64-bit one. For example, 300 bytes is written as 0x7e followed by 0x012C.
        if (dataSize <= 125L) {
            sinkBuffer.writeByte(maskBit or dataSize.toInt())
        } else if (dataSize <= 65535L) {
            sinkBuffer.writeByte(maskBit or 0x7e)
            sinkBuffer.writeShort(dataSize.toInt())
        } else {
            sinkBuffer.writeByte(maskBit or 0x7f)
            sinkBuffer.writeLong(dataSize)
        }

        if (isClient) {
            val maskKey = maskKey!!
            random.nextBytes(maskKey)
            sinkBuffer.write(maskKey)

            if (dataSize > 0L) {
                val maskCursor = this.maskCursor!!
                messageBuffer.readAndWriteUnsafe(maskCursor)
                // Offset 0 is correct because messageBuffer holds only this message's payload.
                maskCursor.seek(0L)
                WebSocketCloseCodes.unmaskPayload(maskCursor, maskKey)
                maskCursor.close()
            }
        }

        // This moves exactly dataSize bytes, leaving messageBuffer empty for the next message.
        sinkBuffer.write(messageBuffer, dataSize)
        // Emit the buffered data to the sink.
        sink.emit()
    }

    override fun close() {
        // Only the deflater is released here. The sink is not closed.
        deflater?.close()
    }
}
