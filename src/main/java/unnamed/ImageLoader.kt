package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Paints a picture by its model (a URL) in Compose, with painters for while it loads and on error. */
interface ImageLoader {
    @Composable
    fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Painter)?,
        error: (@Composable () -> Painter)?
    ): Painter
}
