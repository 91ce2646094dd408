package unnamed

/**
 * An action which can be carried out.
 */
fun interface Action3 {
    /**
     * Perform the action.
     */
    fun perform()
}
