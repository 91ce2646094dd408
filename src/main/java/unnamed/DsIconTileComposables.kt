/*
 * Draws a 48 dp square with rounded medium corners, filled with a background color and holding a
 * 24 dp tinted icon centered inside it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun DsIconTile(
    icon: Painter,
    tint: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier
            .size(DimensSpec.size48)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(DsTheme.corners.medium),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier
                .size(DimensSpec.size24)
                .align(Alignment.Center),
        )
    }
}
