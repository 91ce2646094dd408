/*
 * Declares a holder of optional styled text whose default hasText is true only for non-null,
 * non-empty text.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

public interface AnnotatedTextHolder {
    public val text: AnnotatedString?

    public fun setText(annotatedString: AnnotatedString)

    public val hasText: Boolean
        get() {
            val text: CharSequence? = text
            return text != null && text.isNotEmpty()
        }
}
