/*
 * A recursive single pass turns the text into output. At each position it tries a code marker,
 * then a style marker, then a [text](url) link, and otherwise copies one character. format keeps
 * the spans and may link bare web addresses afterwards. formatPlain runs the same pass without
 * spans and returns a String, so the markers are dropped but nothing is styled. Style and link
 * contents are rendered recursively, which gives nested markup nested spans, while code content is
 * copied verbatim.
 */
package unnamed

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.yandex.messaging.formatting.UnderlineSpanWrapper

/**
 * The markdown renderer (MarkwonFormatterFactory.createRenderer): formats a message's text with the
 * markers MarkdownDelimiter names as the spans MarkdownSpanFormatter reads them back from
 * (`**` bold, `__` italic, `++` underline, `~~` strikethrough, `` ` `` and ```` ``` ```` monospace,
 * `[text](url)` a link); the web addresses outside code get link spans as in the plain formatter.
 * A formatter made without a span creator sets no link spans.
 */
class SpanCreatorFactoryImpl : SpanCreatorFactory {

    override fun create(): AvatarCacheProvider = MarkdownFormatter(null)

    override fun create(spanCreator: SpanCreator): AvatarCacheProvider = MarkdownFormatter(spanCreator)

    /**
     * Its only state is the optional span creator, so one formatter can be reused for any number
     * of texts.
     */
    private class MarkdownFormatter(private val spanCreator: SpanCreator?) : AvatarCacheProvider {

        override fun format(text: String): Spanned {
            val result = SpannableStringBuilder()
            render(text, 0, text.length, result, withSpans = true)
            // Bare addresses are linked only after rendering, so linkWebAddresses can already see
            // the code and link spans that render set.
            if (spanCreator != null) linkWebAddresses(result, spanCreator)
            return result
        }

        override fun formatPlain(text: String): CharSequence {
            val result = SpannableStringBuilder()
            render(text, 0, text.length, result, withSpans = false)
            return result.toString()
        }

        // Renders text[from, to) onto the end of out. Markers are dropped, so positions in out
        // differ from positions in text, and spans are placed between out.length before and after
        // each piece.
        private fun render(text: String, from: Int, to: Int, out: SpannableStringBuilder, withSpans: Boolean) {
            var i = from
            while (i < to) {
                // Code takes its content as it is: no marker inside it counts.
                val code = CODE_MARKERS.firstOrNull { text.startsWith(it, i) }
                if (code != null) {
                    val close = text.indexOf(code, i + code.length)
                    // The content must be at least one character, and the closing marker must end
                    // within to; indexOf's -1 is outside the range. For example, "`a`" at i=0
                    // gives close=2 in 2..2, so "a" becomes monospace; "``" gives close=1, which
                    // fails, so scanning falls through.
                    if (close in (i + code.length + 1)..(to - code.length)) {
                        val start = out.length
                        out.append(text, i + code.length, close)
                        if (withSpans) out.setSpan(TypefaceSpan("monospace"), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        i = close + code.length
                        continue
                    }
                }
                val style = STYLE_MARKERS.firstOrNull { text.startsWith(it, i) }
                if (style != null) {
                    val close = text.indexOf(style, i + style.length)
                    // This uses the same rule as code. For "**b**", close=3 is in 3..3, "b" is
                    // rendered and made bold, and i becomes 5.
                    if (close in (i + style.length + 1)..(to - style.length)) {
                        val start = out.length
                        // Recursing means the markers inside are honoured and their spans are set
                        // before the enclosing one.
                        render(text, i + style.length, close, out, withSpans)
                        if (withSpans) out.setSpan(styleSpan(style), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        i = close + style.length
                        continue
                    }
                }
                if (text[i] == '[') {
                    val middle = text.indexOf("](", i + 1)
                    // middle must be at least i+2 (link text not empty) and close at least
                    // middle+3 (URL not empty). For "[a](u)", middle=2 and close=5, the output is
                    // "a", the URI is "u" and i becomes 6.
                    val close = if (middle in (i + 2) until to) text.indexOf(')', middle + 2) else -1
                    if (close in (middle + 3) until to) {
                        val start = out.length
                        // Only the link text reaches the output, so without spans or a span
                        // creator the URL simply vanishes.
                        render(text, i + 1, middle, out, withSpans)
                        if (withSpans && spanCreator != null) {
                            val uri = Uri.parse(text.substring(middle + 2, close))
                            out.setSpan(spanCreator.createLinkSpan(uri, true), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        i = close + 1
                        continue
                    }
                }
                // When a marker has no valid closing marker, its first character is copied as-is,
                // and the next position is tried again.
                out.append(text[i])
                i++
            }
        }

        // Any marker other than these three literals, which leaves Highlight's, gets an underline.
        private fun styleSpan(marker: String): Any = when (marker) {
            "**" -> StyleSpan(Typeface.BOLD)
            "__" -> StyleSpan(Typeface.ITALIC)
            "~~" -> StrikethroughSpan()
            else -> UnderlineSpanWrapper()
        }

        private fun linkWebAddresses(text: SpannableStringBuilder, spanCreator: SpanCreator) {
            val matcher = UrlPatterns.instance.webUrl().matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Code and the links written as [text](url) keep their own spans.
                val covered = text.getSpans(start, end, Any::class.java).any {
                    it is TypefaceSpan || (it !is StyleSpan && it !is StrikethroughSpan && it !is UnderlineSpanWrapper)
                }
                if (!covered) {
                    text.setSpan(spanCreator.createLinkSpan(Uri.parse(matcher.group()), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private companion object {
        val CODE_MARKERS = listOf(MarkdownDelimiter.CodeBlock.getSymbolsStart(), MarkdownDelimiter.InlineCode.getSymbolsStart())
        /**
         * As with code, the first listed marker that matches is the one used.
         */
        val STYLE_MARKERS = listOf(
            MarkdownDelimiter.Bold.getSymbolsStart(),
            MarkdownDelimiter.Italic.getSymbolsStart(),
            MarkdownDelimiter.Strikethrough.getSymbolsStart(),
            MarkdownDelimiter.Highlight.getSymbolsStart(),
        )
    }
}
