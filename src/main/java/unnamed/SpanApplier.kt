package unnamed

import android.text.Spannable
import android.text.Spanned
import android.widget.TextView
import com.yandex.messaging.internal.entities.MessageSpan

class SpanApplier {

    /**
     * Применяет спаны к тексту.
     *
     * @param source Текст, на котором применяются спаны.
     * @param messageSpans Список спанов, которые нужно применить.
     * @param spanCreator Создаёт спан для URI каждого спана.
     * @param canShare Передаётся в создатель спанов.
     */
    fun applySpans(source: Spannable, messageSpans: List<MessageSpan>?, spanCreator: SpanCreator, canShare: Boolean) {
        val length = source.length
        messageSpans?.forEach { sp ->
            Assertions.assertTrue(sp.end <= length)
            if (sp.end <= length) {
                source.setSpan(spanCreator.createLinkSpan(sp.uri, canShare), sp.start, sp.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Находит все URL в тексте и применяет к ним спаны.
     *
     * @param textView TextView, к тексту которого применяются спаны.
     * @param spanCreator Создаёт спан для каждого найденного URI.
     * @param canShare Передаётся в создатель спанов.
     */
    fun applyUrlSpans(textView: TextView, spanCreator: SpanCreator, canShare: Boolean = true) {
        val text = textView.editableText
        // Null or blank editable text returns early, so no spans or touch listener are set.
        text?.takeIf { !it.isBlank() } ?: return

        for (span in LinkFinder.findLinks(text, false)) {
            val uri = span.uri
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge of the span is not included
            // in it.
            text.setSpan(spanCreator.createLinkSpan(uri, canShare), span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.setOnTouchListener(LinkTouchListener(textView))
    }
}
