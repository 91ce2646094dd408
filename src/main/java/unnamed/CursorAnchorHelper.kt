/*
 * Adds to a CursorAnchorInfo builder the bounds of every text line that overlaps the inner text
 * field's vertical span, and returns that same builder so calls can be chained.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.text.TextLayoutResult

internal object CursorAnchorHelper {
	
	@JvmStatic
	fun addLineBounds(
		builder: CursorAnchorInfo.Builder,
		textLayoutResult: TextLayoutResult,
		innerTextFieldBounds: FloatRect
	): CursorAnchorInfo.Builder {
		if (!innerTextFieldBounds.isEmpty()) {
			val startLine: Int = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.top)
			val endLine: Int = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.bottom)
			// Lines run from the line at the rect's top edge through the line at its bottom edge,
			// inclusive. An empty rect adds no lines.
			if (startLine <= endLine) {
				for (visibleLine in startLine..endLine) {
					builder.addVisibleLineBounds(
						textLayoutResult.getLineLeft(visibleLine),
						textLayoutResult.getLineTop(visibleLine),
						textLayoutResult.getLineRight(visibleLine),
						textLayoutResult.getLineBottom(visibleLine)
					)
				}
			}
		}
		return builder
	}
}
