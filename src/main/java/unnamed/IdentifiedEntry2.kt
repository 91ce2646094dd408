package unnamed

/**
 * Adds nothing to IdentifiedBase beyond a concrete type.
 */
class IdentifiedEntry2(id: String) : IdentifiedBase(id)
