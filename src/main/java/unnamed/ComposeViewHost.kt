/*
 * Modifier element that exposes an optional composeView handler.
 */
package unnamed

import androidx.compose.ui.Modifier

internal interface ComposeViewHost : Modifier.Element {
    val composeView: PointerInputHandler?
}
