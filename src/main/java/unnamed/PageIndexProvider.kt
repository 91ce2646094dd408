/*
 * Supplies the page indices before and after a given current index, as arrays.
 */
package unnamed

interface PageIndexProvider {
    fun getPrecedingIndices(current: Int): IntArray
    fun getFollowingIndices(current: Int): IntArray
}
