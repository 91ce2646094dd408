/*
 * Draws one settings row in Compose: the content's title, then the trailing control at the row's
 * end. Each sealed interface has a single variant, so each when covers one case. The switch
 * appears only when trailing is Switch and control is Switch.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// A settings row (GroupCallsSettingsContent calls it; the first commit does not hold it): the row's
// title, and at its end the trailing kind's control, which reports each toggle to its handler.

sealed interface SettingsItemContent {
    data class Title(val title: String) : SettingsItemContent
}

sealed interface SettingsItemTrailing {
    data object Switch : SettingsItemTrailing
}

sealed interface SettingsItemControl {
    data class Switch(val isChecked: Boolean, val onToggle: (Boolean) -> Unit) : SettingsItemControl
}

@Composable
fun SettingsListItem(
    content: SettingsItemContent,
    trailing: SettingsItemTrailing,
    control: SettingsItemControl,
    modifier: Modifier = Modifier,
) {
    // The row is at least the theme's list item height tall. Giving the text column weight(1f)
    // leaves the trailing control its own width.
    Row(
        modifier.fillMaxWidth().heightIn(min = DsTheme.sizes.listItemHeight)
            .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            when (content) {
                is SettingsItemContent.Title ->
                    Text(content.title, color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
            }
        }
        when (trailing) {
            // The switch shows isChecked and passes the new checked value to onToggle. It moves
            // only when the caller feeds that new value back in as isChecked.
            SettingsItemTrailing.Switch -> when (control) {
                is SettingsItemControl.Switch -> Switch(control.isChecked, control.onToggle)
            }
        }
    }
}
