package unnamed

/**
 * A mutable nullable float. clear() resets it to null.
 */
class FloatHolder {
    var value: Float? = null

    fun clear() {
        value = null
    }
}
