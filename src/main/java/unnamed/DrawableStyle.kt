package unnamed

import android.graphics.drawable.Drawable

/**
 * Each subclass pairs a Request spec with a Drawable.
 */
sealed class DrawableStyle {
    abstract val spec: Request
    abstract val drawable: Drawable
}
