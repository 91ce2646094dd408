/*
 * Maps an integer alignment code to an Android Layout.Alignment, with left and right resolved once
 * at class initialization.
 */
package unnamed

import android.text.Layout

object TextAlignmentMapper {

    private val leftAlignment: Layout.Alignment
    private val rightAlignment: Layout.Alignment

    init {
        var alignLeft: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var alignRight: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

        // Left/right constants are looked up by name; ALIGN_NORMAL is used when they are absent.
        for (alignment in Layout.Alignment.values()) {
            if (alignment.name == "ALIGN_LEFT") {
                alignLeft = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                alignRight = alignment
            }
        }

        leftAlignment = alignLeft
        rightAlignment = alignRight
    }

    fun toAlignment(value: Int): Layout.Alignment {
        // Codes: 1 opposite, 2 center, 3 left, 4 right. Every other value gives ALIGN_NORMAL, and
        // so do 3 and 4 when the left and right constants are not found.
        return when (value) {
            1 -> Layout.Alignment.ALIGN_OPPOSITE
            2 -> Layout.Alignment.ALIGN_CENTER
            3 -> leftAlignment
            4 -> rightAlignment
            else -> Layout.Alignment.ALIGN_NORMAL
        }
    }
}
