/*
 * Exposes one read-only value; out T lets a provider of a subtype stand in for a provider of its
 * supertype.
 */
package unnamed

interface ValueProvider<out T> {

    val value: T
}
