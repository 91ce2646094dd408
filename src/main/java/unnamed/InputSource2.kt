package unnamed

/**
 * Input source type, can be either [Touch] or [Keyboard].
 */
@JvmInline
internal value class InputSource private constructor(private val value: Int) {

    /**
     * The private constructor lets only Touch and Keyboard be created.
     */
    companion object {
        val Touch = InputSource(1)

        val Keyboard = InputSource(2)
    }

    override fun toString(): String {
        return when (value) {
            Touch.value -> "Touch"
            Keyboard.value -> "Keyboard"
            else -> "Error"
        }
    }
}
