package unnamed

/**
 * Used for getting a [Map] like behavior on [ByteArray] objects. [ByteArray]'s [equals] method
 * and [hashCode] are does not behave in a way that they can be used as [Map] keys.
 *
 * Essentially this class gives correct implementation of [equals] and [hashCode] over a [ByteArray]
 */
internal class ByteArrayKey private constructor(
    private val bytes: ByteArray
) {
    private val hash: Int = bytes.contentHashCode()

    override fun equals(other: Any?): Boolean {
        return other is ByteArrayKey && bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int = hash

    companion object {

        /**
         * Creates a new instance of the key that will be able to be used internally by [Map], [Set] and anything
         * that uses `equals` and `hashCode` properly.
         *
         * Note: Never change the contents of provided [ByteArray], doing so will affect the [Map]
         * properties of [ByteArrayKey]
         */
        fun of(data: ByteArray): ByteArrayKey {
            return ByteArrayKey(data)
        }
    }
}
