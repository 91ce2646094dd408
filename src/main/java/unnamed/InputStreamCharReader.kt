package unnamed

import java.io.InputStream

class InputStreamCharReader(stream: InputStream) : CharBufferReader {
    /**
     * Bytes are always decoded with DecoderCharsets.DEFAULT; callers cannot choose another
     * charset.
     */
    private val reader = CharStreamDecoder(stream, DecoderCharsets.DEFAULT)

    override fun read(
        buffer: CharArray,
        bufferOffset: Int,
        count: Int,
    ): Int = reader.read(buffer, bufferOffset, count)

    fun release() {
        reader.release()
    }
}
