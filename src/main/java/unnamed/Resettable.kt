/*
 * Single-method contract for types that can be reset on request.
 */
package unnamed

interface Resettable {
    fun reset()
}
