/*
 * Converts between Compose AnnotatedString span styles and Android Spanned text by storing each
 * SpanStyle as an encoded string inside an android.text.Annotation span under a fixed key.
 * toSpannedString encodes each style with SpanStyleWriter, and toAnnotatedString decodes the
 * matching annotations with ParcelDecoder, keeping their start and end offsets. Spans of any other
 * type or key are dropped on the way back.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned

fun CharSequence?.toAnnotatedString(): AnnotatedString? {
    this ?: return null
    // Plain text without spans becomes an AnnotatedString with no styles.
    if (this !is Spanned) return AnnotatedString(this.toString())

    // fill in the annotations
    val annotations = getSpans(0, length, Annotation::class.java).filter {
        it.key == "androidx.compose.text.SpanStyle"
    }.map {
        AnnotatedString.Range(
            ParcelDecoder(it.value).readSpanStyle(),
            getSpanStart(it),
            getSpanEnd(it)
        )
    }

    return AnnotatedString(toString(), annotations)
}

fun AnnotatedString.toSpannedString(): CharSequence {
    if (spanStyles.isEmpty()) {
        // With no styles the original text is returned as is, not wrapped in a SpannableString.
        return text
    }
    val spannableString = SpannableString(text)
    val writer = SpanStyleWriter()
    val spanStyles = spanStyles
    for (index in 0 until spanStyles.size) {
        val range = spanStyles[index]
        val style: SpanStyle = range.item
        val start: Int = range.start
        val end: Int = range.end
        // One writer is reused for all ranges, so it must be reset before each style is encoded.
        writer.reset()
        writer.write(style)
        spannableString.setSpan(
            Annotation("androidx.compose.text.SpanStyle", writer.result()),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}
