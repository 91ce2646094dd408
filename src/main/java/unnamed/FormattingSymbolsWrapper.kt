package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * Puts a formatting's markdown symbols around a text (RichTextInputController.buildFormattedText):
 * the start symbols, the text with its spans, the end symbols.
 */
class FormattingSymbolsWrapper {
    fun wrap(
        text: Spannable,
        formattingType: MarkdownDelimiter,
        symbolsStart: CharSequence,
        symbolsEnd: CharSequence,
    ): SpannableStringBuilder = SpannableStringBuilder(symbolsStart).append(text).append(symbolsEnd)
}
