/*
 * Holds one suspending block that takes a SuspendableTransform and an input.
 */
package unnamed

class BlockWrapper<T, R>(

    val block: suspend (SuspendableTransform<T, R>, T) -> R
) {}
