package unnamed

/**
 * Implementations build a T from a pz0; the result can be null only if T allows it.
 */
interface oJ0<T> {
    val descriptor: Dp4

    fun deserialize(decoder: pz0): T
}
