/*
 * Holds a flag check whose isEnabled always returns true.
 */
package unnamed

object ConstantTrue {
    fun isEnabled(): Boolean = true
}
