package unnamed

import java.io.Closeable
import okio.BufferedSource
import okio.buffer

class DiskCacheSnapshot(
	private val file: Path2,
	override val fileSystem: FileSystem2,
	val diskCacheKey: String,
	private val closeable: Closeable?,
	private val metadata: Status,
) : ResourceHolder(null) {

	private var closed = false
	private var source: BufferedSource? = null

	private fun checkNotClosed() {
		check(!closed) { "closed" }
	}

	override val status: Status
		get() = metadata

	/**
	 * The file is opened on first access and the same buffered source is reused. After close,
	 * access throws IllegalStateException.
	 */
	override val handle: BufferedSource
		@Synchronized
		get() {
			checkNotClosed()
			return source ?: fileSystem.source(file).buffer().also { source = it }
		}

	@Synchronized
	override fun close() {
		// Both resources are closed quietly, so close does not throw on their failures.
		closed = true
		source?.closeQuietly()
		closeable?.closeQuietly()
	}
}
