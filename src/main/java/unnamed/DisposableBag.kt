package unnamed

/**
 * Cancellables removed together, in the order they were added.
 */
class DisposableBag : Cancellable {
    private val items = ArrayList<Cancellable>()

    fun add(item: Cancellable) {
        items.add(item)
    }

    override fun remove() {
        val removed = items.toList()
        items.clear()
        removed.forEach { it.remove() }
    }
}
