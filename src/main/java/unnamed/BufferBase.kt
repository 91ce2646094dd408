/*
 * Growable buffer base; ensureCapacity defaults to room for one more element.
 */
package unnamed

internal abstract class BufferBase<Array> {
    internal abstract fun array(): Array
    internal abstract val size: Int

    internal abstract fun ensureCapacity(requiredCapacity: Int = size + 1)
}
