package unnamed

import java.io.File

class DiskCacheSource(
    source: ByteSource,
    private val cacheDirectory: File,
    private val metadata: Status
) : ResourceHolder(null) {

    private var source: ByteSource? = source
    private var path: Path2? = null
    private var closed: Boolean = false

    /**
     * Fails construction unless the cache location is an existing directory.
     */
    init {
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }

    override fun getStatus(): Status {
        return metadata
    }

    @get:Synchronized
    override val handle: ByteSource
        get() {
            checkNotClosed()

            // Returns the open source, or reopens the cached file at path, buffers it and keeps it
            // for later calls.
            return source ?: run {
                BufferedSources.buffer(getFileSystem().source(path!!)).also { source = it }
            }
        }


    @Synchronized
    override fun close() {
        // Set first so handle throws after close; then the source is closed and any cached file
        // deleted.
        closed = true
        source?.let { IoUtils.close(it) }
        path?.let { getFileSystem().delete(it) }
    }

    fun getFileSystem(): FileSystem2 = FileSystem2.DEFAULT
}
