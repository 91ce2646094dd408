package unnamed

import androidx.compose.runtime.SlotTable

/**
 * Keeps the given SlotTable in a read-only property.
 */
class SlotTableHolder(
    val slotTable: SlotTable
) {
}
