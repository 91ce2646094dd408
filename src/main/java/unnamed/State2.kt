/*
 * Read-only holder exposing a single value, covariant in its type T.
 */
package unnamed

interface State<out T> {
    val value: T
}
