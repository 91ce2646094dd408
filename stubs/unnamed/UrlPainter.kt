// Stand-in for the image loader's composable URL painter (the loader library is not in the first
// commit and its package is lost): no image is fetched, so the painter is the placeholder's.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberUrlPainter(
    model: Any,
    placeholder: @Composable () -> Painter,
    error: @Composable () -> Painter,
): Painter = placeholder()
