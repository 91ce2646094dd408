/*
 * Holds one historical pointer sample: its uptime, its position and, when the secondary
 * constructor supplies it, the original event position.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class HistoricalChange(
    val uptimeMillis: Long,
    val position: Offset,
) {
    /**
     * Only the secondary constructor sets this; otherwise it stays Offset.Zero.
     */
    var originalEventPosition: Offset = Offset.Zero
        private set

    constructor(
        uptimeMillis: Long,
        position: Offset,
        originalEventPosition: Offset,
    ) : this(uptimeMillis, position) {
        this.originalEventPosition = originalEventPosition
    }

    override fun toString(): String {
        // Leaves originalEventPosition out of the text.
        return "HistoricalChange(uptimeMillis=$uptimeMillis, position=$position)"
    }
}
