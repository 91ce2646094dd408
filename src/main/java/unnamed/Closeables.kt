package unnamed

import java.io.Closeable
import java.io.IOException

/** Closing that swallows the IOException a close may throw. */
object Closeables {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
