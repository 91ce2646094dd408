package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * What a design-system status dot shows: a preset (success, danger, unknown), an online status
 * (both in DsStatus), or an icon with its own colours.
 */
interface DsTopBarStatus {
    data class IconStatus(
        val icon: Painter?,
        val containerColor: Color?,
        val iconColor: Color?,
        val statusColor: Color?,
    ) : DsTopBarStatus
}
