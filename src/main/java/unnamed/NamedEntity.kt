package unnamed

/**
 * Represents an entity which is named.
 */
interface NamedEntity : HttpHeaders {
    /**
     * Declared non-null, so every implementation must supply a name.
     */
    val name: String
}
