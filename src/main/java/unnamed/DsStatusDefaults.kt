/*
 * Exposes status colours read from DsTheme at call time, so they follow the active theme and must
 * be read inside composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DsStatusDefaults {

    val iconColor: Color
        @Composable
        get() = DsTheme.colors.icon

    val statusColor: Color
        @Composable
        get() = DsTheme.colors.status

    val containerColor: Color
        @Composable
        get() = DsTheme.colors.container
}
