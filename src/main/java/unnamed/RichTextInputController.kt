/*
 * Edits the formatting spans in a bound EditText's text. clearSelectedFormatting, toggleFormat and
 * applyFormat read the lateinit input, so bindInput must run before them. toggleFormat trims the
 * selection and, when formatting is refused, only moves the cursor. Otherwise it builds wrapped
 * text with buildFormattedText, splits spans that cross the range, replaces the text and passes
 * the saved mention positions back through mentionAction. applyThemeColor tints each TintableSpan
 * with the themed span color.
 */
package unnamed

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan

class RichTextInputController(
    private val activity: Activity,
    private val messageFormatter: AvatarCacheProvider,
    private val richTextParser: SpannableMarkdownConverter,
    private val transformer: MarkdownSpanFormatter,
    private val experimentConfig: ExperimentConfig,
) {
    private lateinit var input: EditText
    private lateinit var mentionAction: (Int, Int, String) -> Unit
    private val spanBuilder = FormattingSymbolsWrapper()

    fun bindInput(
        input: EditText,
        mentionAction: (Int, Int, String) -> Unit,
    ) {
        this.input = input
        this.mentionAction = mentionAction
    }

    /**
     * Wraps the text in its delimiters first. The converted and formatted version replaces the
     * wrapped text only when fromMenu is true or the rich-text experiment is enabled. Either
     * result is tinted before it is returned.
     */
    fun buildFormattedText(
        symbolsStart: CharSequence,
        text: Spannable,
        symbolsEnd: CharSequence = symbolsStart,
        formattingType: MarkdownDelimiter,
        fromMenu: Boolean = false,
    ): SpannableStringBuilder {
        val formatted = spanBuilder.wrap(text, formattingType, symbolsStart, symbolsEnd)
        val formatter = richTextParser.convert(formatted).let { SpannableStringBuilder(messageFormatter.format(it)) }
            .takeIf { fromMenu || experimentConfig.isRichTextFormattingEnabled() }
        val result = formatter ?: formatted
        applyThemeColor(result)
        return result
    }

    private fun hasEmojiSpans(text: CharSequence): Boolean {
        // EmojiCompat must already be initialized, because get() throws otherwise. The whole text
        // is processed with no limit on the emoji count.
        val spannable = EmojiCompat.get().process(text, 0, text.length, Int.MAX_VALUE, 1)
        return spannable is Spannable && spannable.getSpans(0, spannable.length, EmojiSpan::class.java)
            .isNotEmpty()
    }

    private fun getMatchingStyles(
        text: Editable,
        start: Int,
        end: Int,
        format: MarkdownDelimiter,
    ): List<CharacterStyle> {
        // A span matches when its markdown marker equals the start symbols of the format.
        return getExistingStyleSpans(text, start, end).filter { style ->
            transformer.getMarkdownMarker(style) == format.getSymbolsStart()
        }
    }

    private fun findCoveringStyle(
        text: Editable,
        start: Int,
        end: Int,
        format: MarkdownDelimiter,
    ): CharacterStyle? {
        // Only a span that reaches from start or earlier to end or later counts. For example, a
        // span over 2..10 covers the range 3..8, but a span over 4..10 does not.
        return getExistingStyleSpans(text, start, end).firstOrNull { style ->
            transformer.getMarkdownMarker(style) == format.getSymbolsStart() &&
                text.getSpanStart(style) <= start &&
                text.getSpanEnd(style) >= end
        }
    }

    private fun findTrimmedBounds(
        input: String,
        start: Int,
        end: Int,
    ): Pair<Int, Int> {
        // Example: input "  ab " with the range 0..5 gives a first non-blank index of 2 and a last
        // of 3, so the result is 2 to 4. A range that is empty or all whitespace gives -1 to -1.
        val selected = input.substring(start, end)
        val trimmedStart = selected.indexOfFirst { !it.isWhitespace() }
        val trimmedEnd = selected.indexOfLast { !it.isWhitespace() }
        if (trimmedStart == -1 || trimmedEnd == -1) {
            return -1 to -1
        }
        return trimmedStart + start to trimmedEnd + start + 1
    }

    private fun Spannable.trimEnd(
        start: Int,
        end: Int,
    ): Int {
        // Moves the end left past trailing whitespace, clamped to the length and never below
        // start.
        var trimmedEnd = end.coerceAtMost(length)
        val minimumEnd = start.coerceAtLeast(0)
        while (trimmedEnd > minimumEnd && this[trimmedEnd - 1].isWhitespace()) {
            trimmedEnd--
        }
        return trimmedEnd
    }

    private fun Spannable.trimStart(
        start: Int,
        end: Int,
    ): Int {
        // Moves start right past leading whitespace, never beyond end or the text length.
        var trimmedStart = start.coerceAtLeast(0)
        val maximumEnd = end.coerceAtMost(length)
        while (trimmedStart < maximumEnd && this[trimmedStart].isWhitespace()) {
            trimmedStart++
        }
        return trimmedStart
    }

    private fun getExistingStyleSpans(
        text: Spannable,
        start: Int,
        end: Int,
    ): Array<CharacterStyle> = text.getSpans(start, end, CharacterStyle::class.java)

    private fun hasPlainFormat(
        text: Editable,
        start: Int,
        end: Int,
    ): Boolean {
        // Any code-block span that overlaps the range counts, so toggleFormat refuses to format
        // inside code.
        return getMatchingStyles(
            text,
            start,
            end,
            MarkdownDelimiter.CodeBlock,
        ).isNotEmpty()
    }

    private fun removeMatchingStyles(
        text: Editable,
        start: Int,
        end: Int,
        format: MarkdownDelimiter,
    ) {
        val spansToRemove = getMatchingStyles(text, start, end, format)
        spansToRemove.forEach(text::removeSpan)
    }

    private fun splitStylesInRange(
        text: Spannable,
        start: Int,
        end: Int,
    ) {
        // Every CharacterStyle in the range is split, not only markdown ones. A style that
        // cloneSpan cannot clone loses its part to the right of the range.
        getExistingStyleSpans(text, start, end).forEach { style ->
            text.splitSpan(style, start, end) { transformer.cloneSpan(style) }
        }
    }

    // Removes the span from the given range and keeps the whitespace-trimmed parts around it.
    private fun Spannable.splitSpan(
        span: CharacterStyle,
        removeStart: Int,
        removeEnd: Int,
        cloner: (CharacterStyle) -> CharacterStyle?,
    ) {
        val spanStart = getSpanStart(span)
        val spanEnd = getSpanEnd(span)
        // The original span is reused for the part left of the range, and this clone is used for
        // the part to its right.
        val clonedStyle = cloner(span)

        // A span that only touches the range, for example one ending exactly at removeStart, is
        // left untouched. Example: a span over 0..10 with the removed range 3..6 keeps 0..3
        // without its trailing whitespace, and the clone gets 6..10.
        if (spanStart < removeEnd && spanEnd > removeStart) {
            removeSpan(span)
            if (spanStart < removeStart) {
                val start = trimStart(spanStart, removeStart)
                val end = trimEnd(start, removeStart)
                // A part that is empty after trimming is dropped rather than set as a zero-length
                // span.
                if (start < end) {
                    setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (spanEnd > removeEnd && clonedStyle != null) {
                val start = trimStart(removeEnd, spanEnd)
                val end = trimEnd(start, spanEnd)
                if (start < end) {
                    setSpan(clonedStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    fun clearSelectedFormatting() {
        val text = input.text
        val start = input.selectionStart
        val end = input.selectionEnd

        // Code-block spans are removed whole, even past the selection. Other markdown spans and
        // URLSpans are split, so only the selected part loses them. All other spans stay as they
        // are.
        getExistingStyleSpans(text, start, end).forEach { style ->
            val markdown = transformer.getMarkdownMarker(style)
            if (markdown != null || style is URLSpan) {
                if (markdown == MarkdownDelimiter.CodeBlock.getSymbolsStart()) {
                    text.removeSpan(style)
                } else {
                    text.splitSpan(style, start, end) { transformer.cloneSpan(style) }
                }
            }
        }

        input.setText(text)
        // The cursor ends up at the selection end.
        input.setSelection(end)
    }

    fun toggleFormat(
        format: MarkdownDelimiter,
        start: Int,
        end: Int,
    ) {
        val textContent = input.editableText
        // Each refused case below only moves the cursor to the original end: a blank selection, a
        // code block over emoji, any overlapping code block, or a same-format span that already
        // covers the range.
        val (trimmedStart, trimmedEnd) = findTrimmedBounds(textContent.toString(), start, end)
        if (trimmedStart == -1 || trimmedEnd == -1) {
            input.setSelection(end)
            return
        }
        val selected = textContent.subSequence(trimmedStart, trimmedEnd) as Editable
        if (format == MarkdownDelimiter.CodeBlock && hasEmojiSpans(selected)) {
            input.setSelection(end)
            return
        }
        if (hasPlainFormat(textContent, trimmedStart, trimmedEnd)) {
            input.setSelection(end)
            return
        }
        val existing = findCoveringStyle(textContent, trimmedStart, trimmedEnd, format)
        if (existing != null) {
            input.setSelection(end)
            return
        }

        // Same-format spans inside the selected text are stripped before it is wrapped again.
        removeMatchingStyles(selected, 0, selected.length, format)
        val innerSpans = selected.getSpans(0, selected.length, MentionSpan::class.java)
        // Mention offsets are read from input.text before the replacement, relative to
        // trimmedStart.
        val innerStarts = innerSpans.map { input.text.getSpanStart(it) - trimmedStart }
        val innerEnds = innerSpans.map { input.text.getSpanEnd(it) - trimmedStart }
        val result = buildFormattedText(
            format.getSymbolsStart(),
            selected,
            format.getSymbolsEnd(),
            format,
            false,
        )

        val formattedText = input.text
        // Splitting before the replace keeps the parts of spans that lie outside the trimmed
        // range.
        splitStylesInRange(formattedText, trimmedStart, trimmedEnd)
        input.text.replace(trimmedStart, trimmedEnd, result)

        // mentionAction receives each mention's original absolute offsets and its guid.
        innerSpans.indices.forEach { index ->
            mentionAction(
                innerStarts[index] + trimmedStart,
                innerEnds[index] + trimmedStart,
                innerSpans[index].guid,
            )
        }

        // For example, with start 0, a selection of length 10 and a result of length 8, the cursor
        // goes to 8. A code block otherwise moves the cursor one past end.
        var selectionEnd = if (format == MarkdownDelimiter.CodeBlock) end + 1 else end
        if (result.length < selected.length) {
            selectionEnd = start + result.length
        }
        input.setSelection(selectionEnd)
    }

    fun applyFormat(
        format: MarkdownDelimiter,
        start: Int,
        end: Int,
    ) {
        // Unlike toggleFormat, this does no trimming or checks and puts the cursor right after the
        // inserted result.
        val selected = input.editableText.subSequence(start, end) as Editable
        val result = buildFormattedText(
            format.getSymbolsStart(),
            selected,
            format.getSymbolsEnd(),
            format,
            false,
        )
        input.text.replace(start, end, result)
        input.setSelection(start + result.length)
    }

    fun applyThemeColor(text: SpannableStringBuilder) {
        val consumers = text.getSpans(0, text.length, TintableSpan::class.java)
        for (consumer in consumers) {
            // The color is resolved again for each span.
            consumer.setColor(ContextColorHelper.resolveColor(activity, AttrResources.spanColor))
        }
    }
}
