/*
 * Maps a byte array to a ByteBuffer that wraps the same array, without copying it.
 */
package unnamed

import java.nio.ByteBuffer

internal class ByteArrayBufferDecoder : DataMapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: RequestOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
