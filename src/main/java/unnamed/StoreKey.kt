/*
 * An abstract key typed by its value, holding a factory that makes such a value.
 */
package unnamed

abstract class StoreKey<T>(val defaultFactory: () -> T)
