package unnamed

/**
 * The body is empty and the class sealed, so only this package's subclasses (EmptyState) exist.
 */
sealed class PrivateConstructorBase
