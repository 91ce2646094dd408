package unnamed

/**
 * Declares only getters, so an implementation may compute each value on every access.
 */
interface TextProvider {
    val label: String
    val hint: String
    val tag: String

    /** The text resource the DivKit SBP screen shows once a bank token is bound. */
    fun getTextRes(): Int
}
