/*
 * Fun interface, so a no-argument lambda can implement its single remove method.
 */
package unnamed

fun interface Cancellable {

    fun remove()
}
