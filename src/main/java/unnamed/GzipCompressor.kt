package unnamed

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.util.zip.GZIPOutputStream

/**
 * Compresses byte arrays using GZip.
 */
object GzipCompressor {
    /**
     * Treats null as a no-op and swallows any IOException from close.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Returns Gzipped data for given source, or null if compression fails.
     */
    fun gzip(input: ByteArray): ByteArray? {
        val bytearray = ByteArrayOutputStream()
        var out: GZIPOutputStream? = null
        try {
            out = GZIPOutputStream(bytearray)
            out.write(input)
        } catch (ignored: IOException) {
            return null
        } finally {
            // Closing finishes the GZIP stream and writes its trailer, so it must run before
            // bytearray is read.
            closeQuietly(out)
        }
        return bytearray.toByteArray()
    }
}
