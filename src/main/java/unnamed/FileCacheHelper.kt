package unnamed

import android.content.Context
import java.io.File
import java.io.InputStream

/** The messenger's downloaded files, one per file id under the app's cache folder. */
class FileCacheHelper(context: Context) {

    class Entry(val file: File) {
        val size: Long get() = file.length()

        /** Runs [block] over the cached file's contents; the stream is closed after it. */
        fun <T> readStream(block: (InputStream) -> T): T = file.inputStream().use(block)
    }

    private val dir = File(context.cacheDir, "messenger_files")

    /** The file's cached copy, or null when it was never downloaded (or was evicted). */
    fun getEntry(fileId: String): Entry? = File(dir, fileId).takeIf { it.isFile }?.let(::Entry)

    /** False for a file without an id yet (still being sent). */
    fun isCached(fileId: String?): Boolean = fileId != null && getEntry(fileId) != null
}
