@file:JvmName("ViewSizeFactory")

package unnamed

/**
 * Every call wraps the given size in a new FixedSizeProvider.
 */
fun create(size: Lx4): DataLoader {
    return FixedSizeProvider(size)
}
