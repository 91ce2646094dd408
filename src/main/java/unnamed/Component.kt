/*
 * A part that reports whether it is enabled and can be shut down.
 */
package unnamed

interface Component {
    fun isEnabled(): Boolean
    fun shutdown()
}
