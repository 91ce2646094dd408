package unnamed

/**
 * Open and memberless, so it only serves as a base type.
 */
internal open class Placeholder
