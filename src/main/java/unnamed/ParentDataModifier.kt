package unnamed

import androidx.compose.ui.unit.Density

/**
 * An element that provides data to be used by the parent layout.
 */
interface ParentDataModifier : androidx.compose.ui.Modifier.Element {
    /**
     * @param parentData The parent data from the parent layout, or `null` if not specified.
     * @return The data to provide to the parent's layout.
     */
    fun Density.modifyParentData(parentData: Any?): Any?
}
