/*
 * Reads a big-endian 32-bit int from the first four bytes; for example 0,0,1,0 gives 256. Arrays
 * that are too short give 0.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.IOException

internal object SafeIntReader {
    @Throws(IOException::class)
    private fun readInt(byteArray: ByteArray): Int {
        return java.io.DataInputStream(ByteArrayInputStream(byteArray)).readInt()
    }

    fun readIntOrZero(bytes: ByteArray): Int {
        try {
            return readInt(bytes)
        } catch (e: Exception) {
            return 0
        }
    }
}
