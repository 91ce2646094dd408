package unnamed

import java.lang.ref.SoftReference

internal class SoftLazy<T> {

    /**
     * The value is rebuilt by the factory after the collector clears it.
     */
    @Volatile
    private var value = SoftReference<T?>(null)

    @Synchronized
    fun getOrCreate(factory: () -> T): T = value.get() ?: run {
        val newValue = factory()
        value = SoftReference(newValue)
        newValue
    }
}
