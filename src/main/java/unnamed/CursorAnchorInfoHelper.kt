/*
 * Adds editor bounds info to a CursorAnchorInfo builder, using the decoration box converted to
 * RectF as both editor and handwriting bounds, and returns the builder for chaining.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo

internal object CursorAnchorInfoHelper {

    @JvmStatic
    fun applyDecorationBoxBounds(
        builder: CursorAnchorInfo.Builder,
        decorationBoxBounds: FloatRect
    ): CursorAnchorInfo.Builder {
        return builder.setEditorBoundsInfo(
            CursorAnchorInfoFactory.create()
                .setEditorBounds(decorationBoxBounds.toRectF())
                .setHandwritingBounds(decorationBoxBounds.toRectF()).build()
        )
    }
}
