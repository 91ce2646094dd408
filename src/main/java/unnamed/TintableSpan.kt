package unnamed

/** A span drawn in a colour of the theme: RichTextInputController hands it the span colour. */
interface TintableSpan {
    fun setColor(color: Int)
}
