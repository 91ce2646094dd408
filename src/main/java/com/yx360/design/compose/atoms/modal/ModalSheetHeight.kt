package com.yx360.design.compose.atoms.modal

import androidx.annotation.FloatRange
import androidx.compose.ui.unit.Dp

/**
 * Height mode of a modal sheet.
 */
public sealed interface ModalSheetHeight {
    /**
     * Sheet sizes to its contents.
     */
    public data object Hug : ModalSheetHeight

    /**
     * Sheet takes the full screen.
     */
    public data object FullScreen : ModalSheetHeight

    /**
     * Custom sheet height in Dp.
     *
     * @param minHeight Sheet height in Dp.
     */
    public data class CustomHeight(
        val minHeight: Dp,
    ) : ModalSheetHeight

    /**
     * Custom sheet height as a fraction of its parent's measured height.
     *
     * __This value must be within the inclusive range of 0.0f..1.0f__
     *
     * @param minHeight Sheet height as a fraction of its parent's measured height.
     */
    public data class CustomHeightFraction(
        @FloatRange(0.0, 1.0) val minHeight: Float,
    ) : ModalSheetHeight
}
