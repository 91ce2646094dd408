package unnamed

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString
import okio.FileSystem
import okio.Path

internal class DiskCacheImpl(
    private val maxSize: Long,
    private val directory: Path,
    private val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    /**
     * Each entry holds two values: index 0 is metadata and index 1 is data, as every accessor
     * below uses.
     */
    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    /**
     * Entries are addressed only by hashKey(key), never by the raw key, so edit and get must hash
     * identically.
     */
    private fun hashKey(key: String) = ByteString.c.d(key).S().x()

    override fun getFileSystem(): FileSystem = fileSystem

    override fun edit(key: String): DiskCache.Editor? {
        // Null when the cache gives no editor for this key.
        return diskLruCache.x(hashKey(key))?.let { EditorEntry(it) }
    }

    fun getDirectory(): Path = directory

    fun getMaxSize(): Long = maxSize


    override fun get(key: String): DiskCache.Snapshot? {
        return diskLruCache.y(hashKey(key))?.let { SnapshotEntry(it) }
    }

    private class SnapshotEntry(private val snapshot: DiskLruCache.d) : DiskCache.Snapshot {

        override fun edit(): DiskCache.Editor? = snapshot.a()?.let { EditorEntry(it) }

        override fun getData(): Path = snapshot.b(1)

        override fun getMetadata(): Path = snapshot.b(0)

        override fun close() = snapshot.close()
    }

    private class EditorEntry(private val editor: DiskLruCache.b) : DiskCache.Editor {

        override fun getData(): Path = editor.f(1)

        override fun getMetadata(): Path = editor.f(0)

        /**
         * Null when the commit yields no snapshot.
         */
        override fun commitAndGet(): DiskCache.Snapshot? = editor.c()?.let { SnapshotEntry(it) }

        override fun commit() = editor.a()
    }

    companion object
}
