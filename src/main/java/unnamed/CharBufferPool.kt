/*
 * Lends and takes back char arrays of a fixed length of 16384 from the shared pool base.
 */
package unnamed

object CharBufferPool : CharBufferPoolBase() {
    fun obtain(): CharArray {
        return super.takeArray(16384)
    }

    fun recycle(array: CharArray) {
        // A returned array of any other length throws IllegalArgumentException before it reaches
        // the pool.
        require(array.size == 16384) { "Inconsistent internal invariant: unexpected array size " + array.size }
        releaseArray(array)
    }
}
