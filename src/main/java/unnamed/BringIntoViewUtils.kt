package unnamed

import android.graphics.Rect
import android.view.View

/**
 * toInt truncates toward zero, so 10.7 becomes 10 and fractional bounds can lose up to one pixel
 * per side.
 */
private fun FloatRect.toAndroidRect(): Rect =
    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun createBringIntoViewResponder(
    holder: ContentHolder
): BoundsProviderCallback = object : BoundsProviderCallback {
    // If boundsProvider returns null, no rectangle is requested and the call does nothing.
    override suspend fun bringIntoView(coordinates: PointerNode, boundsProvider: () -> FloatRect?) {

        // Retrieve the view that focus is associated with, so that we can request focus rectangle
        // of the android View as bringIntoView request call.
        val view: View = requireView(holder)

        // find the location in RootView from Compose.
        val viewRootBounds = positionInRoot(coordinates)

        // finding the currently focused item rectangle in compose world in RootViewCoordinates.
        val focusedItemBounds = boundsProvider()?.translateByOffset(viewRootBounds)

        // using requestRectangleOnScreen since we have the bounds in compose world relative to
        // RootView, it will eventually translate it to screen and then add a scroll request into
        // recyclerView, scroll parent etc.
        if (focusedItemBounds != null) {
            // Passing false as immediate allows the parents to scroll with animation or delay.
            view.requestRectangleOnScreen(focusedItemBounds.toAndroidRect(), false)
        }
    }
}
