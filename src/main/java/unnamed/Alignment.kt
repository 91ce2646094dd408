package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Alignment style for aligning children in one or two-dimensional containers.
 */
interface Alignment {

    /**
     * @param size the size of the element
     * @param space the free space which the element should align inside of
     * @param layoutDirection the direction of the layout (RTL or LTR)
     * @return the offset in pixels to position the child within the parent container
     */
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    /**
     * Alignment that aligns children horizontally only.
     */
    interface Horizontal {

        /**
         * @param size the size of the element
         * @param space the free space which the element should align inside of
         * @param layoutDirection the direction of the layout (RTL or LTR)
         * @return the integer pixels offset to position the child within the parent container
         */
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    /**
     * Alignment that aligns children vertically only.
     */
    interface Vertical {

        /**
         * @param size the size of the element
         * @param space the free space which the element should align inside of
         * @return the integer pixels offset to position the child within the parent container
         */
        fun align(size: Int, space: Int): Int
    }

    /**
     * In BiasAlignment the first argument is the horizontal bias and the second is the vertical
     * bias. As the presets show, -1 matches Start or Top, 0 centres, and 1 matches End or Bottom.
     * For example, TopEnd is (1, -1). The one-dimensional presets use a single bias on the same
     * scale. Horizontal.align receives the layout direction, so Start and End can depend on it.
     * Vertical.align takes no direction, so Top, CenterVertically and Bottom place the same way in
     * both directions.
     */
    companion object {
        /** Presets for 9 common alignments of content inside a 2D space. */
        val TopStart: Alignment = BiasAlignment(-1f, -1f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val TopCenter: Alignment = BiasAlignment(0f, -1f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val TopEnd: Alignment = BiasAlignment(1f, -1f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val CenterStart: Alignment = BiasAlignment(-1f, 0f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val Center: Alignment = BiasAlignment(0f, 0f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val CenterEnd: Alignment = BiasAlignment(1f, 0f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val BottomStart: Alignment = BiasAlignment(-1f, 1f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val BottomCenter: Alignment = BiasAlignment(0f, 1f)

        /** Presets for 9 common alignments of content inside a 2D space. */
        val BottomEnd: Alignment = BiasAlignment(1f, 1f)

        /** Presets for the same alignments as to above in 1D space. */
        val Top: Vertical = BiasAlignment.Vertical(-1f)

        /** Presets for the same alignments as to above in 1D space. */
        val CenterVertically: Vertical = BiasAlignment.Vertical(0f)

        /** Presets for the same alignments as to above in 1D space. */
        val Bottom: Vertical = BiasAlignment.Vertical(1f)

        /** Presets for the same alignments as to above in 1D space. */
        val Start: Horizontal = BiasAlignment.Horizontal(-1f)

        /** Presets for the same alignments as to above in 1D space. */
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0f)

        /** Presets for the same alignments as to above in 1D space. */
        val End: Horizontal = BiasAlignment.Horizontal(1f)
    }
}
