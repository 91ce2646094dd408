/*
 * Maps text style spans to Markdown-like markers and clones spans that support cloning. Both
 * methods return null for spans they do not handle, and subclasses can override them.
 */
package unnamed

import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.yandex.messaging.formatting.UnderlineSpanWrapper

open class MarkdownSpanFormatter {
    open fun cloneSpan(span: CharacterStyle): CharacterStyle? {
        return if (span is CloneableSpan) span.`clone`() else null
    }

    open fun getMarkdownMarker(span: CharacterStyle): String? {
        var str: String? = null
        if (span is StyleSpan) {
            val style = span.style
            // Style 1 and 2 match Typeface.BOLD and ITALIC; bold-italic (3) and other styles get
            // no marker.
            if (style == 1) {
                str = "**"
            } else if (style == 2) {
                str = "__"
            }
        } else if (span is TypefaceSpan) {
            // Only the exact family name "monospace" gets a marker.
            if (span.family == "monospace") {
                str = "`"
            }
        } else if (span is StrikethroughSpan) {
            str = "~~"
        } else if (span is UnderlineSpanWrapper) {
            str = "++"
        }
        return str
    }
}
