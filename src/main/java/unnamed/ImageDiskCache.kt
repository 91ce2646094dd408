package unnamed

import java.io.File

/**
 * The messenger's disk cache of downloaded images, in one directory (ImageCacheHolder builds it
 * once per process).
 */
class ImageDiskCache private constructor(val directory: File) {

    class Builder {
        private var directory: File? = null

        fun setDirectory(directory: File): Builder = apply { this.directory = directory }

        /** Makes the directory when it is not there yet. */
        fun build(): ImageDiskCache {
            val dir = checkNotNull(directory) { "directory is not set" }
            dir.mkdirs()
            return ImageDiskCache(dir)
        }
    }
}
