/*
 * A singleton whose only function, doNothing, has an empty body.
 */
package unnamed

object DefaultInstance {
    fun doNothing() { }
}
