package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal object RectFactory {

    /**
     * Creates a [FloatRect] from its top-left and bottom-right corners.
     */
    @JvmStatic
    fun fromCorners(topLeft: Long, bottomRight: Long): FloatRect {
        // Both corners are packed into Long values; x and y are read through Offset.
        return FloatRect(
            Offset(topLeft).x, // left
            Offset(topLeft).y, // top
            Offset(bottomRight).x, // right
            Offset(bottomRight).y, // bottom
        )
    }

    /**
     * Creates a [FloatRect] from an offset to the top-left corner, with the given [size].
     */
    @JvmStatic
    fun fromOffsetAndSize(
        offset: Long,
        size: Long,
    ): FloatRect {
        // Right and bottom are the offset's coordinates plus the size's width and height.
        return FloatRect(
            Offset(offset).x, // left
            Offset(offset).y, // top
            Offset(offset).x + Size(size).width, // right
            Offset(offset).y + Size(size).height, // bottom
        )
    }
}
