package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Placeholder art for the light-theme icon (the first commit holds no path for it): one disc.
private var lightThemeOutlineMdRegular: ImageVector? = null

/**
 * Built on first read and kept in the file-private variable, so later reads return the same
 * ImageVector.
 */
val IconGroup.LightThemeOutlineMdRegular: ImageVector
    get() = lightThemeOutlineMdRegular ?: ImageVector.Builder(
        name = "LightThemeOutlineMdRegular", defaultWidth = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(12f, 6f)
            // An arc cannot end exactly where it starts, so it ends 0.01 short: from (12,6) with
            // radius 6, the large arc sweeps nearly the full circle around (12,12).
            arcTo(6f, 6f, 0f, true, true, 11.99f, 6f)
            close()
        }
    }.build().also { lightThemeOutlineMdRegular = it }
