package unnamed

/**
 * Looks up an entry by name, returning null when there is no match.
 */
interface NamedResolver {
    fun resolve(name: String): NamedEntry?
}
