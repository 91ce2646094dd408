package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates

fun PointerInputModifierNode.layoutCoordinates(): LayoutCoordinates {
    // The coordinates of the layout that the handler's node is attached to.
    return node.requireLayoutCoordinates()
}
