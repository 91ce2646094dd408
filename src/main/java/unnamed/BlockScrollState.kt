package unnamed

/**
 * A scrolled block's state as DivBlockScrollListener stores it: the first visible item's position
 * and its offset from the padded edge along the scroll axis.
 */
data class BlockScrollState(val position: Int, val offset: Int)
