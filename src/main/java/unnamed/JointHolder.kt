package unnamed

/**
 * A joint between two rows: the loading of the messages missing between them, while it is bound.
 * Setting another placeholder (or none) closes the one it held.
 */
class JointHolder {
    private var placeholder: Subscription? = null

    fun placeholder(): Subscription? = placeholder

    fun setPlaceholder(placeholder: Subscription?) {
        this.placeholder?.close()
        this.placeholder = placeholder
    }
}
