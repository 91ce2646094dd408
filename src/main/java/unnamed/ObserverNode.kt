package unnamed

/**
 * The observer argument is never stored; only root is kept.
 */
class ObserverNode(observer: NodeObserver? = null, root: Boolean = false) {
    private var root: Boolean = false

    init {
        this.root = root
    }

    // The observer is never retained: it always reads as null and writes are ignored.
    var observer: NodeObserver?
        get() {
            return null
        }
        set(value) {
        }

    val isRoot: Boolean
        get() {
            return this.root
        }
}
