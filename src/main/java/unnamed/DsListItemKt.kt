package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter

// The design system's list rows that the privacy list uses (the first commit does not hold them):
// a row with its start slot, its texts and its end control; a click on the row runs onClick.

/**
 * A setting's row: the slot's text (the setting), under it the chosen value ([buttonTitle], when
 * there is one) and [buttonSubtitle]'s content, the [icon] control at the end.
 */
@Composable
fun DsListItem(
    icon: DsControlModel,
    startSlot: StartSlot,
    buttonTitle: ButtonParams.ButtonTitle?,
    buttonSlot: ButtonParams.ButtonSlot,
    buttonSubtitle: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsRow(startSlot, onClick, modifier, end = { DsControl(icon) }) {
        Text(buttonSlot.text, color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
        buttonTitle?.let {
            Text(it.title, color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption)
        }
        buttonSubtitle()
    }
}

/** An action's row: its title and the [icon] at the end. */
@Composable
fun DsActionListItem(
    icon: DsActionModel,
    startSlot: StartSlot,
    buttonTitle: ButtonParams.ButtonTitle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsRow(startSlot, onClick, modifier, end = {
        when (icon) {
            DsActionModel.Chevron -> DsControl(DsControlModel.Chevron())
        }
    }) {
        Text(buttonTitle.title, color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
    }
}

/** The gap above a list's first row. */
@Composable
fun VerticalSpinner(modifier: Modifier = Modifier) {
    Spacer(modifier.height(DsTheme.spacing.m))
}

@Composable
private fun DsRow(
    startSlot: StartSlot,
    onClick: () -> Unit,
    modifier: Modifier,
    end: @Composable () -> Unit,
    texts: @Composable () -> Unit,
) {
    Row(
        modifier.fillMaxWidth().heightIn(min = DsTheme.sizes.listItemHeight)
            .clickable(onClick = onClick)
            .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (startSlot is StartSlot.Icon) {
            Icon(startSlot.painter, startSlot.contentDescription, Modifier.size(DsTheme.sizes.icon), startSlot.tint ?: Color.Unspecified)
        }
        Column(Modifier.weight(1f).padding(horizontal = DsTheme.spacing.m)) { texts() }
        end()
    }
}

@Composable
private fun DsControl(control: DsControlModel) {
    if (control is DsControlModel.Chevron) {
        Icon(rememberVectorPainter(control.icon), null, Modifier.size(DsTheme.sizes.sizeIconSm), control.tint ?: DsTheme.colors.textSecondary)
    }
}
