/*
 * A single-method callback, usable as a lambda, that receives a selected index.
 */
package unnamed

fun interface IndexListener {
    fun onIndexSelected(index: Int)
}
