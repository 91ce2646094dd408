/*
 * Stream helpers that copy all remaining bytes to an output and read a whole stream into a byte
 * array.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = 8192): Long {
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    var bytesCopied: Long = 0
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun InputStream.readAll(): ByteArray {
    // available() only sizes the first buffer, at least 8192 bytes, and the buffer grows as
    // needed.
    val byteBuffer = ByteArrayOutputStream(maxOf(8192, available()))
    copyTo(byteBuffer)
    return byteBuffer.toByteArray()
}
