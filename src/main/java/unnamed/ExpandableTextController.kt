/*
 * Shows a TextView's text either in full or cut to collapseLineCount lines that end in an ellipsis
 * and a tinted show-more label. setText and setMaxSize each rebuild the truncated copy through
 * TextEllipsizer for the current width and then push the right variant to the view. toggle
 * switches between the two only when truncation happened. The flag named expanded records that
 * truncation, collapsed records the user's choice, and applyText reads both.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import kotlin.math.roundToInt
import com.yango.driver.beta.R as coreR

/**
 * Контроллер для TextView, реализующий функциональность сворачивания и разворачивания.
 */
internal class ExpandableTextController(
    private val textView: TextView,
    private val collapseLineCount: Int = 3,
    isCollapsed: Boolean = true,
) : ChatItemHost {

    /**
     * Признак того, что текст не поместился в [collapseLineCount] строк и был усечен
     */
    private var expanded: Boolean = false

    /**
     * Признак того, что текст свернут.
     */
    private var collapsed: Boolean = isCollapsed

    private val context: Context
        get() = this@ExpandableTextController.textView.context
    private val resources: Resources
        get() = this@ExpandableTextController.context.resources

    /**
     * Текст, добавляемый в конец свернутого текста
     */
    private val ellipsizedText: Spannable = run {
        // The suffix is the ellipsis character, a space, then the localized show-more string,
        // colored over its whole length with the theme's link color attribute.
        val sb = SpannableStringBuilder().apply {
            append('\u2026')

            append(" ")

            val text = resources.getString(coreR.string.mob_ui_message_show_more)
            val color = ContextColorHelper.resolveColor(context, coreR.attr.expandableTextLinkColor)
            append(
                SpannableString(text).apply {
                    setSpan(
                        ForegroundColorSpan(color),
                        0,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                },
            )
        }
        sb
    }
    /**
     * Extra horizontal room reserved besides the suffix: twice the padding dimension, rounded to
     * whole pixels.
     */
    private val ellipsisWidth: Int =
        (resources.getDimension(coreR.dimen.expandable_text_ellipsis_padding) * 2).roundToInt()

    /**
     * Текст, установленный с помощью [setText]. Отображать целиком при разворачивании
     */
    private var originalText: CharSequence = ""

    /**
     * Текст, усеченный до [collapseLineCount] строки с
     * добавлением текста [ellipsizedText] в конец
     */
    private var collapsedText: CharSequence = ""

    /**
     * Был ли текст усечен при сворачивании
     */
    val isTruncated: Boolean
        get() = this@ExpandableTextController.expanded

    /**
     * Является ли текст полностью развернутым
     */
    val isExpanded: Boolean
        get() = !this@ExpandableTextController.collapsed

    /**
     * Является ли текст свернутым
     */
    val isCollapsed: Boolean
        get() = this.collapsed

    /**
     * Ширина текста, доступная для отрисовки. Обновляется через [setMaxSize]
     */
    var width: Int = textView.width
        private set

    private fun collapse() {
        if (this.collapsed) return
        this.collapsed = true
        applyText()
    }

    private fun expand() {
        if (isExpanded) return
        this.collapsed = false
        applyText()
    }

    private fun updateText() {
        // Below the reserved padding the available width would go negative, so nothing is rebuilt
        // and collapsedText and expanded keep their last values; at first these are empty and
        // false, so the full text is shown.
        if (this.width < this.ellipsisWidth) return

        val bounds = Rect()
        this.textView.paint.getTextBounds(
            this.ellipsizedText.toString(),
            0,
            this.ellipsizedText.length,
            bounds,
        )

        val collapsedTextWidth = bounds.width()
        // Example: width 600 and ellipsisWidth 40 leave 560 pixels per line for the text plus the
        // measured suffix.
        val originalTextWidth = this.width - this.ellipsisWidth
        this.collapsedText = TextEllipsizer.ellipsize(
            text = this.originalText,
            textView = this.textView,
            ellipsizedText = this.ellipsizedText,
            availableWidth = originalTextWidth,
            ellipsizedTextWidth = collapsedTextWidth,
            maxLines = this.collapseLineCount,
            stripDanglingCharacters = true,
        )

        // Truncation is detected by comparing the result with the original; this flag gates both
        // toggle and the short branch of applyText.
        this.expanded = this.collapsedText != this.originalText
    }

    private fun applyText() {
        // The short copy appears only when the text was truncated and the state is collapsed;
        // otherwise the full text is set.
        val newText = if (this.expanded && !isExpanded) {
            this.collapsedText
        } else {
            this.originalText
        }
        this.textView.text = newText
    }

    fun setCollapsed(isCollapsed: Boolean) {
        // Only stores the flag; the view shows the change on the next setText, setMaxSize or
        // toggle.
        this.collapsed = isCollapsed
    }

    fun setText(text: String) {
        this.originalText = text
        updateText()
        applyText()
    }

    fun toggle() {
        // Text that fits has nothing to toggle, so nothing happens.
        if (!this.expanded) return
        if (this.collapsed) expand() else collapse()
    }

    override fun setMaxSize(value: Int) {
        // An unchanged width skips re-measuring and re-ellipsizing.
        if (this.width == value) return
        this.width = value
        updateText()
        applyText()
    }
}
