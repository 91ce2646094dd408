/*
 * Drives a count text view inside a status view: it tints the text and compound drawables, shows
 * or hides the view by count, and reports the width the badge needs, which is zero while it is
 * hidden.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.extension.view.setCompoundDrawablesTint

internal class CountBadge(statusView: View) {
    private val countView = statusView.requireViewById<TextView>(MessengerViewIds.countView)
    private val spacingPx = DisplayUtils.dpToPxInt(14)

    fun setColor(color: Int) {
        countView.setTextColor(color)
        countView.setCompoundDrawablesTint(ColorStateList.valueOf(color))
    }

    fun setCount(count: Int) {
        val hasCount = count != 0
        // 0 and 8 are View.VISIBLE and View.GONE, so only a count of exactly zero hides the badge.
        countView.visibility = if (hasCount) {
            0
        } else {
            8
        }

        countView.text = TimestampFormatter.format(count.toLong())
    }

    fun measureWidth(): Int {
        if (countView.visibility != 0) {
            return 0
        }
        // Width is the text width plus a fixed 14 dp spacing, then the end margin and drawable
        // padding.
        val width = countView.textWidthPx + spacingPx
        val layoutParams = countView.layoutParams
        return width + (if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd
        } else {
            0
        }) + countView.compoundDrawablePadding
    }
}
