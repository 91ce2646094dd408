/*
 * Implements DiskCache on top of a DiskLruCache kept in the given directory and file system and
 * bounded by maxSize. Keys are hashed before they reach the LRU cache. Each entry holds two files:
 * index 0 is metadata and index 1 is data. Snapshot and editor wrappers map that layout onto the
 * DiskCache interfaces. A snapshot can turn into an editor, and an editor can commit into a new
 * snapshot.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCacheImpl(
    private val maxSize: Long,
    private val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    /**
     * Any key becomes the hex SHA-256 of its UTF-8 bytes, a fixed 64-character name whatever the
     * key's length or characters.
     */
    private fun hashKey(key: String) = key.encodeUtf8().sha256().hex()

    override fun edit(key: String): DiskCache.Editor? {
        // When the LRU cache returns no editor, null is passed on to the caller unchanged.
        return diskLruCache.edit(hashKey(key))?.let { EditorEntry(it) }
    }

    fun getDirectory(): Path = directory

    fun getMaxSize(): Long = maxSize


    override fun get(key: String): DiskCache.Snapshot? {
        return diskLruCache.get(hashKey(key))?.let { SnapshotEntry(it) }
    }

    private class SnapshotEntry(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {

        /**
         * closeAndEdit closes this snapshot before editing, so the snapshot should not be read
         * afterwards.
         */
        override fun edit(): DiskCache.Editor? = snapshot.closeAndEdit()?.let { EditorEntry(it) }

        override val data: Path get() = snapshot.file(1)

        override val metadata: Path get() = snapshot.file(0)

        override fun close() = snapshot.close()
    }

    private class EditorEntry(private val editor: DiskLruCache.Editor) : DiskCache.Editor {

        override val data: Path get() = editor.file(1)

        override val metadata: Path get() = editor.file(0)

        override fun commitAndGet(): DiskCache.Snapshot? = editor.commitAndGet()?.let { SnapshotEntry(it) }

        override fun commit() = editor.commit()
    }

    companion object
}
