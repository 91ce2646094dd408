/*
 * Declares a suspending request for bounds relative to child layout coordinates.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

public interface BoundsProviderCallback {

    public suspend fun requestBounds(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
