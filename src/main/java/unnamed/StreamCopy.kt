/*
 * Copies the receiver stream into out and returns the number of bytes copied, using transferTo on
 * API 33 and above and a manual buffered loop otherwise.
 */
package unnamed

import android.os.Build
import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(out: OutputStream): Long {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        transferTo(out)
    } else {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var length: Int
        var bytesCopied: Long = 0
        // read returns -1 at end of stream, which ends the loop.
        while (this.read(buffer, 0, DEFAULT_BUFFER_SIZE).also { length = it } >= 0) {
            out.write(buffer, 0, length)
            bytesCopied += length.toLong()
        }
        bytesCopied
    }
}
