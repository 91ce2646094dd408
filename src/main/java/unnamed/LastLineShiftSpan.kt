package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.isLineEllipsized
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

/**
 * Span that shifts the last line of a layout horizontally when that line is ellipsized.
 */
class LastLineShiftSpan : LeadingMarginSpan {

  /**
   *  There is no indentation at all
   */
  override fun getLeadingMargin(firstLine: Boolean) = 0

  override fun drawLeadingMargin(
      c: Canvas?,
      paint: Paint?,
      x: Int,
      dir: Int,
      top: Int,
      baseline: Int,
      bottom: Int,
      text: CharSequence?,
      start: Int,
      end: Int,
      first: Boolean,
      l: Layout?
  ) {
    // Early exit if the layout or the paint is null
    if ((l == null) || (paint == null)) return

    // The line holding this paragraph's start offset decides it; only the layout's final line can
    // shift.
    val line: Int = (l.getLineForOffset(start))
    val isLastLine: Boolean = (line == (l.lineCount - 1)) && l.isLineEllipsized(line)

    // Early exit unless this is the last line and it needs a shift
    if (!isLastLine) return

    val lineWidth: Float = l.getEllipsizedRightPadding(line, paint)
    val lineLeft: Float = l.getEllipsizedLeftPadding(line, paint)

    // The shift is the left edge plus the width; a left of 10 and a width of 40 move the canvas by
    // 50.
    val lineStart: Float = lineLeft + lineWidth
    // Skipped when the shift is exactly zero; the canvas is required to be non-null here.
    if (lineStart != 0F) c!!.translate(lineStart, 0F)
  }
}
