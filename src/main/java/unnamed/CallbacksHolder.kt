/*
 * Single-method interface that hands a Callbacks object to its implementer, so a lambda can
 * implement it.
 */
package unnamed

fun interface CallbacksHolder {
    fun setCallbacks(callbacks: Callbacks)
}
