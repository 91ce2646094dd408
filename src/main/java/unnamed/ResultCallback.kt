/*
 * Callback that receives a single boolean success flag.
 */
package unnamed

interface ResultCallback {
    fun onResult(success: Boolean)
}
