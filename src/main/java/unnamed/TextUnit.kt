package unnamed

/**
 * Unit type of a text size: unspecified, sp or em.
 */
@JvmInline
value class TextUnit(private val type: Long) {

    /**
     * Any other bit pattern prints as "Invalid".
     */
    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }

    companion object {
        val Unspecified = TextUnit(0L)

        /**
         * The unit lives in the upper 32 bits: Sp is 1 shl 32 and Em is 2 shl 32.
         */
        val Sp = TextUnit(1L shl 32)

        val Em = TextUnit(2L shl 32)
    }
}
