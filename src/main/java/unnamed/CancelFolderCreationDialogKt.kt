package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.DsButton

/**
 * Диалог отмены создания папки.
 *
 * @param onConfirmCancel Коллбек, вызываемый при нажатии на кнопку подтверждения отмены
 * @param onDismissDialog Коллбек, вызываемый при нажатии на кнопку возврата, а также при закрытии диалога
 * @param modifier Модификатор, применяемый к корневому UI-элементу
 */
@Composable
fun CancelFolderCreationDialog(
    onConfirmCancel: () -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The primary "back" button and dismissing the dialog both call onDismissDialog. Only the
    // Brand secondary button calls onConfirmCancel.
    DsAlert(
        title = stringResource(StringResources.cancelFolderCreationTitle),
        onDismissRequest = onDismissDialog,
        text = stringResource(StringResources.cancelFolderCreationMessage),
        firstButton = ButtonConfig(
            title = stringResource(StringResources.cancelFolderCreationBack),
            style = DsButton.Style.Neutral,
            onClick = onDismissDialog
        ),
        secondButton = ButtonConfig(
            title = stringResource(StringResources.cancelFolderCreationConfirm),
            style = DsButton.Style.Brand,
            onClick = onConfirmCancel
        ),
        modifier = modifier
    )
}
