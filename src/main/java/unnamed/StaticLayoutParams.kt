package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/** What a TextLayoutFactory builds a StaticLayout from: the values StaticLayoutBuilderFactory hands the builder. */
class StaticLayoutParams(
    val text: CharSequence,
    val start: Int,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val textDirection: TextDirectionHeuristic,
    val alignment: Layout.Alignment,
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val lineSpacingMult: Float,
    val lineSpacingAdd: Float,
    val includePad: Boolean,
    val breakStrategy: Int,
    val hyphenationFrequency: Int,
    val justificationMode: Int,
    val useFallbackLineSpacing: Boolean,
    val lineBreakStyle: Int,
    val lineBreakWordStyle: Int,
    val indentFirst: IntArray?,
    val indentRest: IntArray?,
)
