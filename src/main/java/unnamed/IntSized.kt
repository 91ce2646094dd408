package unnamed

/**
 * Adds an element count to a Holder whose Int value may be null.
 */
interface IntSized : Holder<Int?> {
    fun size(): Int
}
