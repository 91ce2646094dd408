/*
 * Wraps a string that prints in angle brackets, so Symbol("a") shows as <a>.
 */
package unnamed

internal class Symbol(@JvmField public val symbol: String) {
    override fun toString() = "<$symbol>"
}
