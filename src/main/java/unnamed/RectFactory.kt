package unnamed

internal object RectFactory {

    /**
     * Creates a [FloatRect] from its top-left and bottom-right corners.
     */
    @JvmStatic
    fun fromCorners(topLeft: Long, bottomRight: Long): FloatRect {
        // Both corners are packed into Long values; x and y are read through Zero.getX and
        // Zero.getY.
        return FloatRect(
            Zero.getX(topLeft), // left
            Zero.getY(topLeft), // top
            Zero.getX(bottomRight), // right
            Zero.getY(bottomRight), // bottom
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
        // Right and bottom are the offset's coordinates plus size components read through Size2.
        return FloatRect(
            Zero.getX(offset), // left
            Zero.getY(offset), // top
            Zero.getX(offset) + Size2.getHeight(size), // right
            Zero.getY(offset) + Size2.getWidth(size), // bottom
        )
    }
}
