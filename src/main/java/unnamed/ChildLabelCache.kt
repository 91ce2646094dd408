/*
 * Builds labels of the form child#i on first request and caches them by index.
 */
package unnamed

import java.util.ArrayList

object ChildLabelCache {
    private val cache = ArrayList<String>()

    fun getChildLabel(index: Int): String {
        ensureLoaded(index)
        return cache[index]
    }

    private fun ensureLoaded(index: Int) {
        if (cache.size > index) {
            return
        }

        cache.ensureCapacity(index + 1)
        val startSize = cache.size
        if (startSize <= index) {
            // From size 2 and index 4, this adds child#2 through child#4.
            for (i in startSize..index) {
                cache.add(i, "child#$i")
            }
        }
    }
}
