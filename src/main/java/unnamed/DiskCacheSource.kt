/*
 * Wraps a buffered source and its status as a closable resource whose handle can be read until
 * close, after which handle throws IllegalStateException. Handle and close are synchronized on the
 * instance, so they cannot interleave. Close quietly closes the held source and deletes the file
 * at path when one is set.
 */
package unnamed

import java.io.File
import okhttp3.internal.closeQuietly
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class DiskCacheSource(
    source: BufferedSource,
    private val cacheDirectory: File,
    private val metadata: Status
) : ResourceHolder() {

    private var source: BufferedSource? = source
    private var path: Path? = null
    private var closed: Boolean = false

    init {
        // Throws IllegalArgumentException at construction when the given directory is not a
        // directory.
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }

    override val status: Status
        get() = metadata

    @get:Synchronized
    override val handle: BufferedSource
        get() {
            checkNotClosed()

            // When no source is held, opens the file at path through fileSystem, buffers it and
            // keeps it for later calls.
            return source ?: run {
                fileSystem.source(path!!).buffer().also { source = it }
            }
        }


    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
        path?.let { fileSystem.delete(it) }
    }

    override val fileSystem: FileSystem get() = FileSystem.SYSTEM
}
