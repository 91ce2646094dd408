/*
 * Helpers that convert between the Canvas type, backed by AndroidCanvas, and
 * android.graphics.Canvas.
 */
package unnamed

import androidx.compose.ui.graphics.ImageBitmap

internal fun createCanvasFromImage(image: ImageBitmap): Canvas {
    return AndroidCanvas().apply {
        // The image is converted to a bitmap, and the new platform canvas is built over that
        // bitmap.
        z(android.graphics.Canvas(BitmapFactory2.toBitmap(image)))
    }
}

internal fun wrapCanvas(c : android.graphics.Canvas) : Canvas {
    return AndroidCanvas().apply {
        z(c)
    }
}

/**
 * Created once at load time, and every caller of getSharedCanvas gets this same instance.
 */
private val sharedCanvas = android.graphics.Canvas()

internal fun getSharedCanvas() : android.graphics.Canvas {
    return sharedCanvas;
}

internal fun Canvas.getNativeCanvas() : android.graphics.Canvas {
    // Throws ClassCastException if the Canvas is not an AndroidCanvas.
    return (this as AndroidCanvas).c()
}
