/*
 * Java callers see this as ViewSizeFactory.create; it wraps size in a FixedSizeProvider.
 */
@file:JvmName("ViewSizeFactory")

package unnamed

fun create(size: Size3): DataLoader {
    return FixedSizeProvider(size)
}
