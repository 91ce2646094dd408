/*
 * Holds a Compose runtime SlotTable; the suppressions let this public class expose the internal
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.runtime.composer.gapbuffer.SlotTable

class SlotTableHolder(
    val slotTable: SlotTable
) {
}
