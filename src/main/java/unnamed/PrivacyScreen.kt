/*
 * Draws the privacy screen and, on top of it, the options dialog for the setting named by
 * uiState.selectedType. The caller owns all state, since clicks only report through the lambdas.
 * The dialog therefore closes only when the caller clears selectedType. A chosen option shows as
 * marked only after the caller puts it into the item's selectedOption.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.ui.settings.privacy.PrivacyItemsList
import com.yandex.messaging.ui.settings.privacy.PrivacyType
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults

/**
 * The privacy settings screen: a top bar with back, the settings' list and the blocked users row.
 * While a setting is selected, a dialog offers its options with the one in effect marked; picking
 * one hands it on with the setting, dismissing the dialog closes it.
 */
@Composable
fun PrivacyScreen(
    uiState: PrivacyUiState,
    onItemClick: (PrivacyType) -> Unit,
    onCloseDialog: () -> Unit,
    onSelect: (PrivacyItem, Int) -> Unit,
    navigateToSettings: () -> Unit,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            DsTopBar(
                DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None,
                null,
                onBackClick = navigateBack,
            )
        },
        modifier = modifier,
    ) { contentPadding ->
        PrivacyItemsList(
            state = uiState,
            onItemClick = onItemClick,
            onBlockedUsersClick = navigateToSettings,
            modifier = Modifier.padding(contentPadding),
        )
    }
    // The dialog needs the item, not just its type. With no type selected, or with a type that has
    // no matching item, the function returns here after the scaffold and no dialog is drawn.
    val selected = uiState.selectedType?.let { type -> uiState.items.firstOrNull { it.type == type } } ?: return
    // There is no confirm button: picking an option is the only way to act, and dismissing only
    // reports onCloseDialog.
    AlertDialog(
        onDismissRequest = onCloseDialog,
        confirmButton = {},
        title = { Text(stringResource(selected.type.getTitleRes())) },
        text = {
            Column {
                selected.options.forEach { option ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(selected, option) },
                    ) {
                        // The row and the radio button report the same choice, so a tap anywhere
                        // on the row selects that option.
                        RadioButton(selected = option == selected.selectedOption, onClick = { onSelect(selected, option) })
                        Text(stringResource(privacyOptionLabelRes(option)))
                    }
                }
            }
        },
    )
}
