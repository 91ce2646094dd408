/*
 * Exposes the kind of format it handles as a single integer.
 */
package unnamed

interface FormatHandler {
    val type: Int
}
