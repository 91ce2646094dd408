/*
 * Compose modal that lists one radio row per ThemeVariant entry and checks the row whose variant
 * equals themeState.variant. Tapping a row reports that variant through onThemeSelected without
 * closing the modal. Dismissing the sheet and pressing its close button both go through
 * onCloseDialog.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.ui.settings.theme.ThemeVariant
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.modal.DsModal
import com.yx360.design.compose.atoms.modal.ModalSheetHeight

@Composable
internal fun ThemeSelectionModal(
    themeState: ThemeSettingsState,
    onCloseDialog: () -> Unit,
    onThemeSelected: (ThemeVariant) -> Unit
) {
    DsModal(
        title = stringResource(StringResources.themeSelectionTitle),
        viewMode = ModalSheetHeight.Hug,
        onDismiss = onCloseDialog,
        closeButton = CloseButtonConfig(
            closeType = DsButtonClose.Type.Close,
            onClose = { onCloseDialog() }
        ),
    ) {
        ThemeVariant.entries.forEach { themeVariant ->
            val selected = themeState.variant == themeVariant
            ThemeListItem(
                themeVariant = themeVariant,
                selected = selected,
                onSelected = {
                    onThemeSelected(themeVariant)
                }
            )
        }
    }
}

@Composable
private fun ThemeListItem(
    themeVariant: ThemeVariant,
    selected: Boolean,
    onSelected: () -> Unit
) {
    // toThemeResources yields the label string resource and the vector icon for this row.
    val (textResId, icon) = themeVariant.toThemeResources()
    // The radio's onChange and a tap on the whole row both call onSelected, so either one selects
    // the theme.
    ListItems.renderWithIcon(
        title = ListItemText.Title(stringResource(textResId)),
        content = ListItemContent.Radio(
            checked = selected,
            onChange = onSelected
        ),
        icon = StartSlot.Icon(rememberVectorPainter(icon)),
        action = onSelected
    )
}
