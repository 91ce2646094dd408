package unnamed

/**
 * The body is empty and the constructor private, so nothing can subclass or instantiate this.
 */
abstract class PrivateConstructorBase private constructor()
