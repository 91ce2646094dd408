/*
 * DataLoader that always returns the Size3 it was built with; equality and hash depend on that
 * size alone.
 */
package unnamed

class FixedSizeProvider(val size: Size3) : DataLoader {
    override suspend fun load(): Size3 {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeProvider && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
