/*
 * Gives IconGroup a set of named ImageVector properties. Each is built once, on first read, by the
 * private placeholderIcon helper and returned as the same instance afterwards. The vectors differ
 * only in name, so every icon draws the same filled disc.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// The design library's icons the built screens name (its art is not in the first commit): each a plain
// one-shape placeholder, a grey disc on the 24-unit grid.
private fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        // An alpha of FF makes the disc opaque; the path has only a fill and no stroke.
        path(fill = SolidColor(Color(0xFF7A7F8C))) {
            // Starting at the top centre (12, 2), two half-circle arcs of radius 10 run down to
            // (12, 22) and back up. Together they trace the full circle that fills the square from
            // 2 to 22.
            moveTo(12f, 2f)
            arcToRelative(10f, 10f, 0f, true, true, 0f, 20f)
            arcToRelative(10f, 10f, 0f, true, true, 0f, -20f)
            close()
        }
    }.build()

/**
 * by lazy defers building until the first read and keeps the result, so repeated reads return one
 * vector.
 */
private val avatarPlaceholderIcon: ImageVector by lazy { placeholderIcon("avatarPlaceholder") }
private val tariffIcon: ImageVector by lazy { placeholderIcon("tariff") }

val IconGroup.avatarPlaceholder: ImageVector get() = avatarPlaceholderIcon

val IconGroup.tariff: ImageVector get() = tariffIcon

// The status marks (DsStatus) by size.
private val checkSmallIcon by lazy { placeholderIcon("checkSmall") }
private val checkMediumIcon by lazy { placeholderIcon("checkMedium") }
private val checkLargeIcon by lazy { placeholderIcon("checkLarge") }
private val closeSmallIcon by lazy { placeholderIcon("closeSmall") }
private val closeMediumIcon by lazy { placeholderIcon("closeMedium") }
private val closeLargeIcon by lazy { placeholderIcon("closeLarge") }
private val questionMarkSmallIcon by lazy { placeholderIcon("questionMarkSmall") }
private val questionMarkMediumIcon by lazy { placeholderIcon("questionMarkMedium") }
private val questionMarkLargeIcon by lazy { placeholderIcon("questionMarkLarge") }

/**
 * Each extension getter returns its cached vector and reads no state from the group.
 */
val IconGroup.checkSmall: ImageVector get() = checkSmallIcon
val IconGroup.checkMedium: ImageVector get() = checkMediumIcon
val IconGroup.checkLarge: ImageVector get() = checkLargeIcon
val IconGroup.closeSmall: ImageVector get() = closeSmallIcon
val IconGroup.closeMedium: ImageVector get() = closeMediumIcon
val IconGroup.closeLarge: ImageVector get() = closeLargeIcon
val IconGroup.questionMarkSmall: ImageVector get() = questionMarkSmallIcon
val IconGroup.questionMarkMedium: ImageVector get() = questionMarkMediumIcon
val IconGroup.questionMarkLarge: ImageVector get() = questionMarkLargeIcon
