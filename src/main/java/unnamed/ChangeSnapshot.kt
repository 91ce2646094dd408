package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * A point in the database's commit history: hasChanged() tells whether a transaction committed
 * since the snapshot was taken. haveChanged() is a snapshot that always counts as changed.
 */
class ChangeSnapshot private constructor(private val version: AtomicInteger?, private val taken: Int) {

    fun hasChanged(): Boolean = version == null || version.get() != taken

    companion object {
        @JvmStatic
        fun on(version: AtomicInteger): ChangeSnapshot = ChangeSnapshot(version, version.get())

        @JvmStatic
        fun haveChanged(): ChangeSnapshot = ChangeSnapshot(null, 0)
    }
}

/** The same snapshot under the names the database and the cache use. */
typealias DatabaseSnapshot = ChangeSnapshot
typealias CacheSnapshot = ChangeSnapshot
