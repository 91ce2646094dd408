package unnamed

/**
 * Text input driven from outside a text field (written from its one implementation,
 * EditTextInputHandler): delete the character before the cursor, insert text at the selection.
 */
interface ClickListener2 {
    fun deleteBackward()

    fun insertText(text: String)
}
