package unnamed

/**
 * A variant; EmptyVariant is the one without content.
 */
abstract class Variant
