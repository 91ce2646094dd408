/*
 * Holds a flat float buffer whose length is the product of its shape's dimensions. reshape
 * allocates a new buffer and copies the leading min(old, new) elements, so growing pads with zeros
 * and shrinking truncates.
 */
package unnamed

import kotlin.math.min

class ShapedFloatArray(shape: IntArray) {
    private var size = 0
    private var shape: IntArray
    var data: FloatArray
        private set

    init {
        this.shape = shape
        size = computeSize(shape)
        this.data = FloatArray(size)
    }

    val rank: Int
        get() = shape.size

    fun getDimension(dim: Int): Int {
        return shape[dim]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = computeSize(shape)
        val newData = FloatArray(newSize)
        // For example, reshaping [2, 3] to [4] keeps the first 4 of the 6 values.
        System.arraycopy(data, 0, newData, 0, min(size, newSize))
        data = newData
        size = newSize
    }

    companion object {
        // Product of all dimensions; throws on an empty shape.
        private fun computeSize(shape: IntArray): Int {
            return shape.reduce { acc, dim -> acc * dim }
        }
    }
}
