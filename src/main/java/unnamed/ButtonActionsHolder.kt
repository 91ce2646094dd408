package unnamed

interface ButtonActionsHolder {
    /**
     * Each property is null when its button has no action.
     */
    val mainButtonAction: (() -> Unit)?
    val extraButtonAction: (() -> Unit)?
    val backButtonAction: (() -> Unit)?

    /**
     * Sets actions for the main, extra and back buttons.
     * An omitted or `null` action resets the action for the respective button.
     */
    fun setButtonsActions(
        mainButtonAction: (() -> Unit)? = null,
        extraButtonAction: (() -> Unit)? = null,
        backButtonAction: (() -> Unit)? = null
    )
}
