/*
 * Character span that sets the paint's underline and strike-through flags to the two given values,
 * clearing either flag when false.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(
    private val isUnderlineText: Boolean,
    private val isStrikethroughText: Boolean,
) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = isUnderlineText
        textPaint.isStrikeThruText = isStrikethroughText
    }
}
