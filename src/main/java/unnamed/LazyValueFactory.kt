/*
 * Wraps the optional default factory in a new LazyValue on each call.
 */
package unnamed

object LazyValueFactory {

    fun <T> createLazyProvider(
        defaultFactory: (() -> T)?
    ): LazyValue<T> = LazyValue(defaultFactory)

}
