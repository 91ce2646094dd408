/*
 * Caches one value behind a soft reference. Once the garbage collector clears it, the next
 * getOrCreate runs the factory again.
 */
package unnamed

import java.lang.ref.SoftReference

internal class SoftLazy<T> {

    @Volatile
    var reference = SoftReference<T?>(null)
        private set

    @Synchronized
    fun getOrCreate(factory: () -> T): T = reference.get() ?: run {
        val newValue = factory()
        reference = SoftReference(newValue)
        newValue
    }
}
