package unnamed

/**
 * Offset is returned as a plain Int, and all sizes passed in are expected in one unit.
 */
internal interface LayoutSizer {
    /**
     * Computes the offset of an item within a layout of [layoutSize].
     */
    fun computeItemOffset(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int,
    ): Int
}
