package unnamed

import java.io.File
import java.io.IOException

/** Drops a file that is no longer needed (a cancelled capture's empty output). */
object FileCleaner {
    @JvmStatic
    fun delete(file: File) {
        if (file.exists() && !file.delete()) {
            Logger.d("FileCleaner", "Can't delete ${file.path}")
        }
    }

    /** Deletes [dir] with all it holds; a directory that stays is an IOException. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteDirectory(dir: File) {
        if (!dir.deleteRecursively()) throw IOException("Can't delete ${dir.path}")
    }

    /** [target] when no file stands there, else the first free "name (n).ext" beside it. */
    @JvmStatic
    fun makeUniqueName(target: File): File {
        if (!target.exists()) return target
        val base = target.nameWithoutExtension
        val extension = target.extension.let { if (it.isEmpty()) "" else ".$it" }
        var n = 1
        while (true) {
            val candidate = File(target.parentFile, "$base ($n)$extension")
            if (!candidate.exists()) return candidate
            n++
        }
    }
}
