/*
 * Contract for any type that exposes a read-only string label.
 */
package unnamed

interface Labeled {
    val label: String
}
