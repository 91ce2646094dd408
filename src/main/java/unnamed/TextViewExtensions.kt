/*
 * Font-height, hyphenation and line-measuring helpers for TextView; the line helpers return 0 when
 * there is no layout.
 */
package unnamed

import android.widget.TextView

public val isSupported: Boolean
  get() = true

public val TextView.fontHeight: Float
  get() = paint.getFontMetrics(null)

public val TextView.fontHeightInt: Int
  get() = paint.getFontMetricsInt(null)

/**
 * isSupported is always true, so this depends only on hyphenationFrequency being nonzero.
 */
public val TextView.isHyphenationEnabled: Boolean
  get() = isSupported && hyphenationFrequency != 0

public fun TextView.getLineForVertical(vertical: Int): Int =
  if (layout != null) layout.getLineForVertical(vertical) else 0

public fun TextView.getTextHeightForLines(lines: Int): Int {
  return when {
    layout == null -> 0
    lines <= 0 -> {
      layout.height
    }
    lines > layout.lineCount -> {
      layout.height
    }
    else -> {
      layout.getLineTop(lines) - layout.getLineTop(0)
    }
  }
}
