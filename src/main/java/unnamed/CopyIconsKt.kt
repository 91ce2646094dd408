package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Placeholder art for the copy-link button's icon (the first commit holds no path for it): one disc.
private var copyOutlineMdRegular: ImageVector? = null

val IconGroup.CopyOutlineMdRegular: ImageVector
    get() = copyOutlineMdRegular ?: ImageVector.Builder(
        name = "CopyOutlineMdRegular", defaultWidth = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(12f, 4f)
            arcTo(8f, 8f, 0f, true, true, 11.99f, 4f)
            close()
        }
    }.build().also { copyOutlineMdRegular = it }
