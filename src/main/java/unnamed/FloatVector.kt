/*
 * A sealed float vector: anyone can read or copy it, but only code in this module can set values
 * or clear it.
 */
package unnamed

sealed class FloatVector {
    abstract fun copy(): FloatVector
    abstract val size: Int

    abstract operator fun get(index: Int): Float

    internal abstract fun set(index: Int, value: Float)

    internal abstract fun clear()
}
