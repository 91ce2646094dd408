/*
 * A count of int values, each read by its index.
 */
package unnamed

interface IntValues {
    fun count(): Int

    fun valueAt(index: Int): Int
}
