package unnamed

import java.io.File
import java.io.IOException

object FileUtils {
    /** Copies [from] over [to]; false when the copy fails. */
    fun copyFile(from: File, to: File): Boolean =
        try {
            from.copyTo(to, overwrite = true)
            true
        } catch (e: IOException) {
            false
        }
}
