package unnamed

import android.content.Context
import java.io.File

/** The messenger's downloaded files, one per file id under the app's cache folder. */
class FileCacheHelper(context: Context) {

    class Entry(val file: File) {
        val size: Long get() = file.length()
    }

    private val dir = File(context.cacheDir, "messenger_files")

    /** The file's cached copy, or null when it was never downloaded (or was evicted). */
    fun getEntry(fileId: String): Entry? = File(dir, fileId).takeIf { it.isFile }?.let(::Entry)

    /** False for a file without an id yet (still being sent). */
    fun isCached(fileId: String?): Boolean = fileId != null && getEntry(fileId) != null
}
