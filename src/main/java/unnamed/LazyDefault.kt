/*
 * A StoreKey whose default value comes from the given factory function.
 */
package unnamed

class LazyDefault<T>(defaultFactory: () -> T) : StoreKey<T>(defaultFactory)
