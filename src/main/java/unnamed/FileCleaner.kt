package unnamed

import java.io.File

/** Drops a file that is no longer needed (a cancelled capture's empty output). */
object FileCleaner {
    @JvmStatic
    fun delete(file: File) {
        if (file.exists() && !file.delete()) {
            Logger.d("FileCleaner", "Can't delete ${file.path}")
        }
    }
}
