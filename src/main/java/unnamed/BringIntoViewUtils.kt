package unnamed

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * toInt truncates toward zero, so 10.7 becomes 10 and fractional bounds can lose up to one pixel
 * per side.
 */
private fun Rect.toAndroidRect(): android.graphics.Rect =
    android.graphics.Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun createBringIntoViewResponder(
    holder: ContentHolder
): BoundsProviderCallback = object : BoundsProviderCallback {
    // If boundsProvider returns null, no rectangle is requested and the call does nothing.
    override suspend fun requestBounds(coordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {

        // Retrieve the view that focus is associated with, so that we can request focus rectangle
        // of the android View as bringIntoView request call.
        val view: View = holder.getContent().requireView()

        // find the location in RootView from Compose.
        val viewRootBounds = coordinates.positionInRoot()

        // finding the currently focused item rectangle in compose world in RootViewCoordinates.
        val focusedItemBounds = boundsProvider()?.translate(viewRootBounds)

        // using requestRectangleOnScreen since we have the bounds in compose world relative to
        // RootView, it will eventually translate it to screen and then add a scroll request into
        // recyclerView, scroll parent etc.
        if (focusedItemBounds != null) {
            // Passing false as immediate allows the parents to scroll with animation or delay.
            view.requestRectangleOnScreen(focusedItemBounds.toAndroidRect(), false)
        }
    }
}
