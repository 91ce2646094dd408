/*
 * Caches bitmaps through weak references, grouping entries per key in buckets sorted largest size
 * first. get returns the largest bitmap that is still live, and set inserts a new entry in order
 * or replaces the matching one. trim prunes cleared references; it runs after the eleventh get or
 * set since the last trim and on most memory-trim levels.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class WeakBitmapCache : ImageMemoryCache {

    private val cache = linkedMapOf<MemoryCache.Key, ArrayList<BitmapEntry>>()
    private var count = 0

    private fun maybeTrim() {
        // Post-increment means counts 0 to 9 pass, and the call that sees 10 trims, which resets
        // count to 0.
        val shouldTrim = count++ >= 10

        if (shouldTrim) {
            trim()
        }
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Levels below 10, and level 20 exactly, are ignored; every other level prunes.
        if (level < 10) return

        if (level != 20) {
            trim()
        }
    }

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entries = cache[key] ?: return null

        // Dead entries are skipped here rather than removed.
        return entries.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()
                ?.let { bitmap -> MemoryCache.Value(bitmap, entry.extras) }
        }
            .also { maybeTrim() }
    }

    @Synchronized
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val bucket = cache.getOrPut(key) { arrayListOf() }
        val id = System.identityHashCode(bitmap)
        val entry = BitmapEntry(id, WeakReference(bitmap), extras, size)

        // Entries are kept sorted by size, largest first
        var inserted = false
        for (index in bucket.indices) {
            val current = bucket[index]
            // Larger entries are skipped; for example, adding 200 to sizes [300, 100] inserts at
            // index 1, giving [300, 200, 100]. A new entry goes ahead of existing entries of equal
            // size.
            if (size < current.size) continue

            // Only the first entry that is not larger than the new one is checked for the same
            // bitmap.
            if (current.isSameWith(id, bitmap)) {
                bucket[index] = entry
            } else {
                bucket.add(index, entry)
            }

            inserted = true
            break
        }

        if (!inserted) {
            bucket.add(entry)
        }

        maybeTrim()
    }

    fun trim() {
        count = 0

        val iterator = cache.values.iterator()

        while (iterator.hasNext()) {
            val entries = iterator.next()

            // A bucket with a single cleared entry, or with none, is dropped whole.
            if (entries.size <= 1) {
                val entry = entries.firstOrNull()
                if (entry?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            } else {
                var offset = 0

                for (index in 0 until entries.size) {
                    // offset counts removals so the index follows the shifted items; for example,
                    // [dead, live, dead] checks indices 0, 0 and 1 and leaves [live].
                    val removeIndex = index - offset
                    val valid = entries[removeIndex].bitmapRef.get() != null

                    if (!valid) {
                        entries.removeAt(removeIndex)

                        offset++
                    }
                }

                if (entries.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    private fun BitmapEntry.isSameWith(
        hash: Int,
        bitmap: Bitmap,
    ): Boolean {
        // The identity hash acts as a cheap first filter; reference identity decides the match.
        if (identityHash != hash) return false

        return bitmapRef.get() === bitmap
    }

    class BitmapEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int,
    )

    companion object
}
