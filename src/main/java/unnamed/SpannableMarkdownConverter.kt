package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.URLSpan

/**
 * Turns styled text into markdown, using the formatter's marker for each character style and
 * [text](url) for links.
 */
open class SpannableMarkdownConverter(private val spanToTagTransformer: MarkdownSpanFormatter) {

    data class StyleTag(val tag: String, val end: Int)

    private val rules: List<MarkdownDelimiter> = listOf(
        MarkdownDelimiter.InlineCode,
        MarkdownDelimiter.CodeBlock
    )

    private fun collectUniqueSpans(spannable: Spannable, start: Int, end: Int): List<Any> {
        /**
         * Spans of the same class and range count once, so one marker isn't written twice.
         */
        data class Key(val type: Class<out Any>, val start: Int, val end: Int)

        val spans = spannable.getSpans(start, end, Any::class.java)
        val seen = mutableSetOf<Key>()
        val result = mutableListOf<Any>()

        for (span in spans) {
            val key = Key(
                span.javaClass,
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span)
            )
            if (seen.add(key)) {
                result.add(span)
            }
        }

        return result
    }

    private fun appendUrlLink(
        markdown: StringBuilder,
        spans: Array<out Any?>,
        spannable: Spanned
    ): Pair<Int, Int> {
        val urlSpan: URLSpan = spans.filterIsInstance<URLSpan>().first()
        val spanStart = spannable.getSpanStart(urlSpan)
        val spanEnd = spannable.getSpanEnd(urlSpan)

        markdown.append("[")
        markdown.append(spannable.subSequence(spanStart, spanEnd))
        markdown.append("](${urlSpan.url})")
        return spanStart to spanEnd
    }

    /**
     * Drops all spans when the text is wrapped in the start and end symbols of any rule
     */
    private fun prepareText(spannable: SpannableStringBuilder): SpannableStringBuilder {
        val originalText = spannable.toString()
        val hasControlSymbols = rules.any {
            originalText.startsWith(it.getSymbolsStart()) &&
                    originalText.endsWith(it.getSymbolsEnd())
        }

        return if (hasControlSymbols) {
            // A builder made from the plain string carries no spans, so the text with the rule's
            // symbols is kept as is.
            SpannableStringBuilder(originalText)
        } else {
            SpannableStringBuilder(spannable)
        }
    }

    fun convert(spannable: SpannableStringBuilder): String {
        val updatedSpannable = prepareText(spannable)
        val markdown = StringBuilder()
        var activeStyles = mutableListOf<StyleTag>()

        var i = 0
        while (i < updatedSpannable.length) {
            val spans = collectUniqueSpans(updatedSpannable, i, i + 1)

            val characterStyles = spans.filterIsInstance<CharacterStyle>()

            // Get tags that should start at current position
            val startTags = characterStyles.mapNotNull { span ->
                val tag = spanToTagTransformer.getMarkdownMarker(span)
                // The span end is kept so the tag closes once i reaches it.
                if (tag != null) tag to updatedSpannable.getSpanEnd(span) else null
            }

            // Get styles that should be closed before we append any new text or open new styles
            val stylesToClose = activeStyles.filter { it.end <= i }

            // Reverse order closes the newest tag first, keeping tags nested.
            stylesToClose.reversed().forEach { style ->
                if (i > 0 && updatedSpannable[i - 1].isWhitespace()) {
                    // The whitespace just copied is the last character, so the tag goes before it,
                    // giving "*text* " rather than "*text *".
                    markdown.insert(markdown.length - 1, style.tag)
                } else {
                    markdown.append(style.tag)
                }
            }
            // Closed tags can be removed from active styles, because it already was appended to markdown
            activeStyles.removeAll(stylesToClose)

            // Only append opening tags for styles we haven't appended yet
            val newStartTags = startTags.filterNot { (tag, _) ->
                activeStyles.isNotEmpty() &&
                        activeStyles.any { it.tag == tag }
            }

            val tagStart = i
            newStartTags.forEach { (tag, end) ->
                if (i == tagStart && updatedSpannable[i].isWhitespace()) {
                    // If styled text starts with a whitespace, then the opening tag moves to the left of whitespace:
                    // It looks like "*text*" instead of "* text*"
                    markdown.append(updatedSpannable[i])
                    markdown.append(tag)
                    // The whitespace is now written, so skip it.
                    i++
                } else {
                    markdown.append(tag)
                }
                activeStyles.add(StyleTag(tag, end))
            }

            // Check for URL span to handle link
            if (characterStyles.isNotEmpty() && characterStyles.any { it is URLSpan }) {
                // The whole link text was written, so resume after the span; styles inside it are
                // not converted.
                i = appendUrlLink(markdown, characterStyles.toTypedArray(), updatedSpannable).second
            } else {
                // i may already be at the end after skipping a leading whitespace.
                if (i < updatedSpannable.length) {
                    markdown.append(updatedSpannable[i])
                }
                i++
            }
        }

        // Tags still open at the end close newest first, before any trailing whitespace.
        activeStyles.reversed().forEach { style ->
            if (markdown.isNotEmpty() && markdown.last().isWhitespace()) {
                markdown.insert(markdown.length - 1, style.tag)
            } else {
                markdown.append(style.tag)
            }
        }

        return markdown.toString()
    }
}
