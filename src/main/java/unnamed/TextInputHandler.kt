package unnamed

/**
 * Text input driven from outside a text field, as the emoji panel drives it (written from its
 * implementation, EditTextInputHandler, and EmojiPanel, whose backspace button calls it): delete
 * the character before the cursor, insert text at the selection.
 */
interface TextInputHandler {
    fun deleteBackward()

    fun insertText(text: String)
}
