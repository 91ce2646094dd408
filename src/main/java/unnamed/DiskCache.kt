/*
 * Contract for a key-based file cache in which reads return a snapshot and writes go through an
 * editor that exposes data and metadata paths until it is committed. The builder needs a
 * directory. It sizes the cache from the volume that directory sits on and creates the
 * implementation with the I/O dispatcher.
 */
package unnamed

import android.os.StatFs
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface DiskCache {

    @Throws(IOException::class)
    operator fun get(key: String) : Snapshot?

    @Throws(IOException::class)
    fun edit(key: String) : Editor?

    val fileSystem : FileSystem

    interface Snapshot : Closeable {
        val data: Path
        val metadata: Path

        @Throws(IOException::class)
        fun edit() : Editor?
    }

    interface Editor {
        @get:Throws(IOException::class)
        val data: Path
        @get:Throws(IOException::class)
        val metadata: Path

        @Throws(IOException::class)
        fun commitAndGet() : Snapshot?
        @Throws(IOException::class)
        fun commit()
    }

    class Builder {
        /**
         * Two percent of the volume's total bytes, before clamping.
         */
        private var maxSizePercent = 0.02

        private var directory: Path? = null
        private var fileSystem = FileSystem.SYSTEM

        private var minimumSize: Long = 10 * 1024 * 1024
        private var maximumSize: Long = 250 * 1024 * 1024
        private var fixedMaxSize = 0L

        private var dispatcher = Dispatchers.IO

        fun setDirectory(directory: Path): Builder = apply { this.directory = directory }
        fun setDirectory(directory: File) = setDirectory(directory.toOkioPath())

        fun build() : DiskCache {
            // Calling build without setDirectory fails here.
            val directory = directory ?: throw IllegalStateException("directory == null")
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    // Example: a 64 GiB volume gives about 1.3 GiB, clamped to 250 MiB, while a
                    // 200 MiB volume gives 4 MiB, raised to 10 MiB.
                    MathUtils.clamp((maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong(),
                        minimumSize, maximumSize)
                } catch (ex: Exception) {
                    // If the volume cannot be queried, the cache falls back to the 10 MiB floor.
                    minimumSize
                }
            } else {
                fixedMaxSize
            }

            return DiskCacheImpl(maxSize, directory, fileSystem, dispatcher)
        }
    }

}
