package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * Reads a stream to its end (written from its caller RawCertificateProvider); the stream is left open
 * for the caller.
 */
object StreamBytes {
    @JvmStatic
    @Throws(IOException::class)
    fun readAll(stream: InputStream): ByteArray = stream.readBytes()
}
