package unnamed

import java.io.File
import java.io.IOException

/**
 * This process's name from /proc/self/cmdline (the text before the first NUL), or null when it
 * can't be read (written from ProcessInfoHelper, its caller below Android P).
 */
internal fun readProcessName(): String? = try {
    File("/proc/self/cmdline").readBytes()
        .takeWhile { it != 0.toByte() }
        .map { (it.toInt() and 0xFF).toChar() }
        .joinToString("")
        .ifEmpty { null }
} catch (ex: IOException) {
    null
}
