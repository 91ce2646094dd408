package unnamed

/**
 * A drive map's parts, bound together in list order; the result ends them in reverse order. Null
 * entries are parts the map does not have.
 */
class CompositeMapHandler(private val handlers: List<DisposableProvider?>) {
    fun start(): Cancellable {
        val bound = handlers.mapNotNull { it?.bind() }
        return Cancellable { bound.asReversed().forEach { it.remove() } }
    }
}
