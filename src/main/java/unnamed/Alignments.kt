package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

internal object Alignments {

    /**
     * An alignment property that positions composables at the top start corner of their parent
     * layout.
     */
    val topStart: Alignment
        get() = TOP_START

    /**
     * An alignment property that positions composables at the top end corner of their parent
     * layout.
     */
    val topEnd: Alignment
        get() = TOP_END

    /**
     * Bias runs from -1 (start/top) through 0 (center) to 1 (end/bottom), and BiasAlignment
     * mirrors horizontal bias in right-to-left layouts.
     */
    private val TOP_START: Alignment = BiasAlignment(
        horizontalBias = -1f,
        verticalBias = -1f,
    )
    private val TOP_END: Alignment = BiasAlignment(
        horizontalBias = 1f,
        verticalBias = -1f,
    )
    private val CENTER_START: Alignment = BiasAlignment(
        horizontalBias = -1f,
        verticalBias = 0f,
    )
    private val CENTER_END: Alignment = BiasAlignment(
        horizontalBias = 1f,
        verticalBias = 0f,
    )
    private val BOTTOM_START: Alignment = BiasAlignment(
        horizontalBias = -1f,
        verticalBias = 1f,
    )
    private val BOTTOM_END: Alignment = BiasAlignment(
        horizontalBias = 1f,
        verticalBias = 1f,
    )
    /**
     * These hold only the horizontal axis, for use where Alignment.Horizontal is required.
     */
    private val START_BIAS: Alignment.Horizontal = BiasAlignment.Horizontal(-1f)
    private val END_BIAS: Alignment.Horizontal = BiasAlignment.Horizontal(1f)
}
