package unnamed

/** The count given to a plural resource: never below zero. */
object QuantityHelper {

    @JvmStatic
    fun normalize(quantity: Int): Int = quantity.coerceAtLeast(0)
}
