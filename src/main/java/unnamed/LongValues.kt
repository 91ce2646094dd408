package unnamed

/** `TextUnit`'s equality, hash and text, on its packed form (see [FontSizes]). */
object LongValues {
    fun areEqual(first: Long, second: Long): Boolean = first == second

    fun hash(value: Long): Int = value.hashCode()

    fun format(value: Long): String {
        val number = Float.fromBits((value and 0xFFFF_FFFFL).toInt())
        return when (value and FontSizes.UNIT_MASK) {
            FontSizes.UNIT_SP -> "$number.sp"
            FontSizes.UNIT_EM -> "$number.em"
            else -> "Unspecified"
        }
    }
}
