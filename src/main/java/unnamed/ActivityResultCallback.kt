/*
 * Functional callback that receives a possibly null result of type O.
 */
package unnamed

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O?)
}
