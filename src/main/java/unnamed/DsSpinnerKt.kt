/*
 * Draws a loading spinner: a Material circular progress indicator held at three quarters full and
 * turned continuously by an infinite rotation animation. Color and size default to the DsTheme
 * values, and the stroke width scales with the size.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times

@Composable
fun DsSpinner(
    modifier: Modifier = Modifier,
    color: Color = DsTheme.colors.primary,
    size: Dp = DsTheme.elevations.spinnerSize
) {

    val infiniteTransition = rememberInfiniteTransition()

    // The angle goes linearly from 0 to 360 over 1000 ms and then restarts, so each second is one
    // full turn with no easing at the seam.
    val spinnerRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "Loading rotation"
    )

    // The rotation is applied in graphicsLayer, so it changes only drawing and not layout. The
    // stroke width is one twelfth of size; for example, 48.dp gives 4.dp.
    CircularProgressIndicator(
        modifier = modifier
            .size(size)
            .graphicsLayer { rotationZ = spinnerRotation },
        progress = { 0.75f },
        color = color,
        strokeWidth = (1f / 12) * size,
        strokeCap = StrokeCap.Round,
        trackColor = Color.Transparent
    )
}
