package unnamed

import android.os.StatFs
import java.io.Closeable
import java.io.File
import java.io.IOException

interface DiskCache {

    @Throws(IOException::class)
    operator fun get(key: String) : Snapshot?

    @Throws(IOException::class)
    fun edit(key: String) : Editor?

    val fileSystem : FileSystem2

    interface Snapshot : Closeable {
        val data: Path2
        val metadata: Path2

        @Throws(IOException::class)
        fun edit() : Editor?
    }

    interface Editor {
        @get:Throws(IOException::class)
        val data: Path2
        @get:Throws(IOException::class)
        val metadata: Path2

        @Throws(IOException::class)
        fun commitAndGet() : Snapshot
        @Throws(IOException::class)
        fun commit()
    }

    class Builder {
        private var maxSizePercent = 0.02

        private var directory: Path2? = null
        private var fileSystem = FileSystem2.SYSTEM

        private var minimumSize: Long = 10 * 1024 * 1024
        private var maximumSize: Long = 250 * 1024 * 1024
        private var fixedMaxSize = 0L

        private var dispatcher = Dispatchers2.io()

        fun setDirectory(directory: Path2): Builder = apply { this.directory = directory }
        fun setDirectory(directory: File) = setDirectory(Path2.fromFile(directory))

        fun build() : DiskCache {
            // A directory must be set before build; there is no default.
            val directory = directory ?: throw IllegalStateException("directory == null")
            // Size is a share of the volume: 2% of 64 GB is about 1.28 GB, clamped down to 250 MB;
            // 2% of 200 MB is 4 MB, raised to 10 MB.
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    MathUtils.clamp((maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong(),
                        minimumSize, maximumSize)
                } catch (ex: Exception) {
                    // StatFs throws on a missing or unreadable path, so fall back to the smallest
                    // size.
                    minimumSize
                }
            } else {
                fixedMaxSize
            }

            return DiskCacheImpl(maxSize, directory, fileSystem, dispatcher)
        }
    }

}
