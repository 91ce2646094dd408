package unnamed

import androidx.compose.ui.Modifier

/**
 * Modifier element whose composeView may be null.
 */
interface ComposeViewHost : Modifier.Element {
    val composeView: PointerInputHandler?
}
