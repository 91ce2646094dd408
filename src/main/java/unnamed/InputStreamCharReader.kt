package unnamed

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class InputStreamCharReader(stream: InputStream) : CharBufferReader {
    /**
     * Bytes are always decoded with the default charset; callers cannot choose another charset.
     */
    private val reader = InputStreamReader(stream, Charset.defaultCharset())

    override fun read(
        buffer: CharArray,
        bufferOffset: Int,
        count: Int,
    ): Int = reader.read(buffer, bufferOffset, count)

    fun release() {
        reader.close()
    }
}
