/*
 * Contract for coordinating text selection across registered selectable entries: adding, replacing
 * and removing them by id, updating the selection from a start position or a handle drag, clearing
 * all or one entry, and reading the current range.
 */
package unnamed

interface TextSelectionController {
    fun addSelectable(selectable: SelectableEntry)

    fun replaceSelectable(selectable: SelectableEntry): SelectableEntry

    fun removeSelectable(selectableId: Long)

    fun isInSelectionMode(): StateHolder<androidx.compose.foundation.text.selection.f>

    fun updateSelection(
        layoutCoordinates: PointerNode,
        startPosition: Long,
        adjustment: androidx.compose.foundation.text.selection.g,
        isInTouchMode: Boolean
    )

    fun handleDrag(
        layoutCoordinates: PointerNode,
        newPosition: Long,
        previousPosition: Long,
        isStartHandle: Boolean,
        adjustment: androidx.compose.foundation.text.selection.g,
        isInTouchMode: Boolean,
    ): Boolean

    fun unselectAll()

    fun unselect(selectableId: Long)

    fun getCurrentSelectionRange(): Long
}
