/*
 * Gives access to one cached file as a buffered source that is opened on first access, and reports
 * a status fixed at construction. Closing releases that source and the optional extra Closeable,
 * after which handle throws.
 */
package unnamed

import java.io.Closeable
import okhttp3.internal.closeQuietly
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class DiskCacheSnapshot(
	private val file: Path,
	override val fileSystem: FileSystem,
	val diskCacheKey: String,
	private val closeable: Closeable?,
	private val metadata: Status,
) : ResourceHolder() {

	private var closed = false
	private var source: BufferedSource? = null

	private fun checkNotClosed() {
		check(!closed) { "closed" }
	}

	override val status: Status
		get() = metadata

	override val handle: BufferedSource
		@Synchronized
		get() {
			checkNotClosed()
			// The source is opened once and then reused. The getter and close both synchronize on
			// this instance.
			return source ?: fileSystem.source(file).buffer().also { source = it }
		}

	@Synchronized
	override fun close() {
		closed = true
		source?.closeQuietly()
		closeable?.closeQuietly()
	}
}
