/*
 * Sealed base pairing an image request with an optional drawable.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

sealed class DrawableStyle {
    abstract val request: ImageRequest
    abstract val drawable: Drawable?
}
