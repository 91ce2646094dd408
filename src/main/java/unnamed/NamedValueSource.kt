/*
 * Gives index-style lookup, by name, of an untyped value that may be null.
 */
package unnamed

interface NamedValueSource {
    operator fun get(name: String): Any?
}
