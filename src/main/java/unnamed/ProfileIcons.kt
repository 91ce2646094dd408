package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// The profile's icons (the design library's art is not in the first commit): each a plain
// one-shape placeholder, a grey disc on the 24-unit grid.
private fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color(0xFF7A7F8C))) {
            moveTo(12f, 2f)
            arcToRelative(10f, 10f, 0f, true, true, 0f, 20f)
            arcToRelative(10f, 10f, 0f, true, true, 0f, -20f)
            close()
        }
    }.build()

private val avatarPlaceholderIcon: ImageVector by lazy { placeholderIcon("avatarPlaceholder") }
private val tariffIcon: ImageVector by lazy { placeholderIcon("tariff") }

val IconGroup.avatarPlaceholder: ImageVector get() = avatarPlaceholderIcon

val IconGroup.tariff: ImageVector get() = tariffIcon
