/*
 * Converts between strings and bytes as UTF-8 and creates a new ReentrantLock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

fun String.encodeUtf8(): ByteArray {
    return this.toByteArray(Charsets.UTF_8)
}

fun newLock(): ReentrantLock = ReentrantLock()

fun ByteArray.decodeUtf8() = String(this, Charsets.UTF_8)
