package unnamed

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R
import com.yx360.design.compose.atoms.DsButton

/** The folder editor's save button in the sheet's top bar (CreateEditFolderDialog). */
@Composable
fun SaveButton(onClick: () -> Unit, enabled: Boolean) {
    DsButtonTransparent(
        title = stringResource(R.string.messaging_save_action),
        onClick = onClick,
        variant = DsButton.Style.Brand,
        enabled = enabled,
    )
}

/** The folder's name, edited in one line. */
@Composable
fun FolderNameField(name: String, onNameChange: (String) -> Unit, modifier: Modifier = Modifier) {
    TextField(value = name, onValueChange = onNameChange, modifier = modifier, singleLine = true)
}

/** Shown instead of the included chats while the folder has none: its button adds chats. */
@Composable
fun EmptyChatsPlaceholder(modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.chats_filters_add))
    }
}
