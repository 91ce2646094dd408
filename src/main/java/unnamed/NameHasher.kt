package unnamed

import java.nio.ByteBuffer
import java.security.MessageDigest

object NameHasher {
    /**
     * A metric's name hash in an upload log: the first eight bytes of the MD5 of the name's UTF-8
     * bytes, read big-endian.
     */
    fun hash(name: String): Long {
        val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
        return ByteBuffer.wrap(digest, 0, 8).long
    }
}
