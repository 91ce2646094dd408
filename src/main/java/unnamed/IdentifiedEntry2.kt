package unnamed

/**
 * Always passes null as the second IdentifiedBase argument.
 */
class IdentifiedEntry2(id: String) : IdentifiedBase(id, null)
